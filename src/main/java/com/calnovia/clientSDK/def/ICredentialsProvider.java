package com.calnovia.clientSDK.def;

import com.calnovia.auth.def.IApiKey;

/**
 * Both key getters may return the same object, as in SimpleCredentialsProvider.
 */
public interface ICredentialsProvider {
	/**
	 * @return servers base URL
	 */
	public String getBaseUrl();
	
	/**
	 * @return api key
	 */
	public IApiKey getApiKey();

	/**
	 * @return response api key
	 */
	public IApiKey getResponseApiKey();
}
