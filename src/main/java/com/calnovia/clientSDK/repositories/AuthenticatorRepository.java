package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Authenticator;
import com.calnovia.clientSDK.collections.AuthenticatorCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.AuthenticatorExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

import java.util.HashMap;

/**
 * Repository for authenticators, adding a get with an expand specification.
 */
public class AuthenticatorRepository extends BaseRepository<Authenticator, AuthenticatorCollection, QueryHolder> {

	/**
	 * Default constructor
	 */
	public AuthenticatorRepository() {
		super(Authenticator.class, AuthenticatorCollection.class);
		// Collection calls use baseUrl + "/authenticators"; calls on one authenticator use its own
		// href.
		this.setResourcePath("authenticators");
	}

	/**
	 * Get an Authenticator.
	 * 
	 * @param href The href of the Authenticator
	 * @param expandSpec Expand specification
	 * @return Authenticator
	 * @throws IdxRestException
	 */
	public Authenticator get(String href, AuthenticatorExpandSpecForGet expandSpec)
			throws IdxRestException {
		// Passes null headers; the AuthenticatorExpandSpecForGet type picks this class's
		// three-argument get.
		return get(href, expandSpec, null);
	}

	/**
	 * Get an Authenticator.
	 * 
	 * @param href The href of the Authenticator
	 * @param expandSpec Expand specification
	 * @param requestSpecificHeaders HashMap of request-specific headers
	 * @return Authenticator
	 * @throws IdxRestException
	 */
	public Authenticator get(String href, AuthenticatorExpandSpecForGet expandSpec, HashMap<String, String> requestSpecificHeaders)
		throws IdxRestException {
		// The spec becomes JSON in the "expand" parameter; a JSON failure surfaces as
		// IdxRestException.
		return getExpanded(href, expandSpec, requestSpecificHeaders);
	}
}
