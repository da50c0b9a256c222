package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.AuthenticationRequest;
import com.calnovia.clientSDK.collections.AuthenticationRequestCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.AuthenticationRequestExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

import java.util.HashMap;

/**
 * Repository for authentication requests, adding a get with an expand specification.
 */
public class AuthenticationRequestRepository extends BaseRepository<AuthenticationRequest, AuthenticationRequestCollection, QueryHolder> {

	/**
	 * Default constructor
	 */
	public AuthenticationRequestRepository() {
		super(AuthenticationRequest.class, AuthenticationRequestCollection.class);
		// Requests go to baseUrl + "/authenticationRequests"; before init or setBaseUrl the base
		// is null.
		this.setResourcePath("authenticationRequests");
	}

	/**
	 * Get an AuthenticationRequest.
	 * 
	 * @param href The href of the AuthenticationRequest
	 * @param expandSpec Expand specification
	 * @return AuthenticationRequest
	 * @throws IdxRestException
	 */
	public AuthenticationRequest get(String href, AuthenticationRequestExpandSpecForGet expandSpec)
			throws IdxRestException {
		// Null headers; the typed expandSpec keeps this call off the QueryString overload in
		// BaseRepository.
		return get(href, expandSpec, null);
	}

	/**
	 * Get an AuthenticationRequest.
	 * 
	 * @param href The href of the AuthenticationRequest
	 * @param expandSpec Expand specification
	 * @param requestSpecificHeaders HashMap of request-specific headers
	 * @return AuthenticationRequest
	 * @throws IdxRestException
	 */
	public AuthenticationRequest get(String href, AuthenticationRequestExpandSpecForGet expandSpec, HashMap<String, String> requestSpecificHeaders)
		throws IdxRestException {
		// With a null expandSpec no "expand" parameter is sent, matching get(href, headers).
		return getExpanded(href, expandSpec, requestSpecificHeaders);
	}
}
