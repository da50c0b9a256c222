package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.AuthenticatorType;
import com.calnovia.clientSDK.collections.AuthenticatorTypeCollection;
import com.calnovia.clientSDK.queryHolders.AuthenticatorTypeQueryHolder;

/**
 * Authenticator type repository with no overrides. All base operations are available under "authenticatorTypes".
 */
public class AuthenticatorTypeRepository extends BaseRepository<AuthenticatorType, AuthenticatorTypeCollection, AuthenticatorTypeQueryHolder> {

	/**
	 * Default constructor
	 */
	public AuthenticatorTypeRepository() {
		super(AuthenticatorType.class, AuthenticatorTypeCollection.class);
		// Lists here use AuthenticatorTypeQueryHolder; the system test's authenticator types post
		// to "/systemAuthenticatorTypes" instead.
		this.setResourcePath("authenticatorTypes");
	}
}
