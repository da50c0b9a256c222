package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Token;
import com.calnovia.auth.def.IApiKey;
import com.calnovia.clientSDK.collections.TokenCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

import java.util.HashMap;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

/**
 * Repository for session tokens. Every inherited read, list and write operation is blocked and
 * points callers to TokenRepository. Its purpose is the init overloads that set up the client's
 * authentication.
 */
public class SessionTokenRepository extends BaseRepository<Token, TokenCollection, QueryHolder> {

	/**
	 * Constructor
	 */
	public SessionTokenRepository() {
		super(Token.class, TokenCollection.class);
		this.setResourcePath("sessionTokens");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#update(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Token update(Token entityToUpdate) throws IdxRestException {
		// The message names the class to use instead, so misuse is easy to diagnose.
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#update(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Token update(Token entityToUpdate,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#get(java.lang.String)
	 */
	@Override
	public Token get(String href) throws IdxRestException {
		// get is disabled as well, so this class cannot fetch tokens by href.
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#get(java.lang.String, java.util.HashMap)
	 */
	@Override
	public Token get(String href,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#getById(java.lang.String)
	 */
	@Override
	public Token getById(String id) throws IdxRestException {
		// Lookup by id is blocked in both overloads.
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#getById(java.lang.String, java.util.HashMap)
	 */
	@Override
	public Token getById(String id,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#list(com.calnovia.clientSDK.queryHolders.QueryHolder)
	 */
	@Override
	public TokenCollection list(QueryHolder queryHolder)
			throws IdxRestException {
		// Every list overload, with or without a collection URI or headers, is blocked.
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#list(com.calnovia.clientSDK.queryHolders.QueryHolder, java.util.HashMap)
	 */
	@Override
	public TokenCollection list(QueryHolder queryHolder,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#list(java.lang.String, com.calnovia.clientSDK.queryHolders.QueryHolder)
	 */
	@Override
	public TokenCollection list(String collectionUri,
			QueryHolder queryHolder) throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#list(java.lang.String, com.calnovia.clientSDK.queryHolders.QueryHolder, java.util.HashMap)
	 */
	@Override
	public TokenCollection list(String collectionUri,
			QueryHolder queryHolder,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Token block(Token entityToBlock) throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Token block(Token entityToBlock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Token unblock(Token entityToUnblock) throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Token unblock(Token entityToUnblock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#archive(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Token archive(Token entityToArchive) throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#archive(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Token archive(Token entityToArchive,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Use TokenRepository");
	}

	/**
	 * Initialise the authentication
	 * 
	 * @param apiKey An implementation of IApiKey
	 * @param useBasicIDX true for basicIDX or false for fullIDX
	 * @param baseUrl The base URL of the Identity Engine
	 * @param sslCSF The configured SSL socket factory
	 * @param ignoreCookies true to ignore cookies
	 */
	public void init(IApiKey apiKey, boolean useBasicIDX, String baseUrl, SSLConnectionSocketFactory sslCSF, boolean ignoreCookies) {
		// The client is set up before the base URL is stored. Any request made between the two
		// steps would use the previous base URL.
		getRestClient().init(apiKey, useBasicIDX, sslCSF, ignoreCookies);
		// baseUrl is stored on the repository, not passed to the REST client.
		this.setBaseUrl(baseUrl);
	}

	/**
	 * Initialise the authentication
	 * 
	 * @param apiKey An implementation of IApiKey
	 * @param useBasicIDX true for basicIDX or false for fullIDX
	 * @param baseUrl The base URL of the Identity Engine
	 * @param cookie The previously retrieved cookie
	 * @param resourcePath The resource path, i.e. metadata
	 * @param sslCSF The configured SSL socket factory
	 */
	public void init(IApiKey apiKey, boolean useBasicIDX, String baseUrl, String cookie, String resourcePath, 
			SSLConnectionSocketFactory sslCSF) {
		// The resource path is set first and replaces the "sessionTokens" default for all later
		// calls.
		this.setResourcePath(resourcePath);
		// Cookies are ignored here (true) so that only the supplied cookie is used.
		init(apiKey, useBasicIDX, baseUrl, sslCSF, true);
		// The cookie is set after init, so a reinitialised client cannot clear it.
		getRestClient().setCookie(cookie);
	}
	
	/**
	 * Initialise the authentication using a cookie that has previously been retrieved.
	 * 
	 * @param apiKey An implementation of IApiKey
	 * @param useBasicIDX true for basicIDX or false for fullIDX
	 * @param baseUrl The base URL of the Identity Engine
	 * @param cookie The previously retrieved cookie
	 * @param sslCSF The configured SSL socket factory
	 */
	public void init(IApiKey apiKey, boolean useBasicIDX, String baseUrl, String cookie, 
			SSLConnectionSocketFactory sslCSF) {
		// Same as the other cookie overload but keeps the default "sessionTokens" path.
		init(apiKey, useBasicIDX, baseUrl, sslCSF, true);
		// Setting the cookie must follow init for the same reason.
		getRestClient().setCookie(cookie);
	}

}
