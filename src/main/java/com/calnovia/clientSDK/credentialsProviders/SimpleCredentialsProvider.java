/*
 * Keeps a server base URL and one token key, set in the constructor and replaceable by setters,
 * and returns them through the credentials-provider getters.
 */
package com.calnovia.clientSDK.credentialsProviders;

import com.calnovia.auth.def.IApiKey;
import com.calnovia.auth.def.ITokenKey;
import com.calnovia.clientSDK.def.ICredentialsProvider;

/**The main purpose of this class is to bring secret keys to the clientSDK classes
 *
 */
public class SimpleCredentialsProvider implements ICredentialsProvider {
	private String baseUrl;
	private ITokenKey apiKey;

	public SimpleCredentialsProvider(String baseUrl, ITokenKey apiKey)
	{
		super();
		this.baseUrl = baseUrl;
		this.apiKey = apiKey;
	}



	@Override
	public ITokenKey getApiKey() { return apiKey; }
	public void setApiKey(ITokenKey apiKey) { this.apiKey = apiKey; }


	@Override
	public String getBaseUrl() { return baseUrl; }
	public void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }


	/**
	 * Returns the same key object as getApiKey, so request and response use one key.
	 */
	@Override
	public IApiKey getResponseApiKey() { return apiKey; }
}
