package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.AuthenticationDataHistory;
import com.calnovia.clientSDK.collections.AuthenticationDataHistoryCollection;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

/**
 * Authentication data history repository with no overrides. All base operations are available under "authenticationDataHistories".
 */
public class AuthenticationDataHistoryRepository extends BaseRepository<AuthenticationDataHistory, AuthenticationDataHistoryCollection, QueryHolder> {

	/**
	 * Default constructor
	 */
	public AuthenticationDataHistoryRepository() {
		super(AuthenticationDataHistory.class, AuthenticationDataHistoryCollection.class);
		// Joined without encoding, so getById addresses baseUrl + "/authenticationDataHistories/"
		// + id and lists use the collection above it.
		this.setResourcePath("authenticationDataHistories");
	}
}
