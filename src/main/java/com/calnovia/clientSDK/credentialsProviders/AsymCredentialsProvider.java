package com.calnovia.clientSDK.credentialsProviders;

import com.calnovia.auth.impl.keys.AsymmetricApiKey;
import com.calnovia.clientSDK.def.ICredentialsProvider;
import com.nimbusds.jose.JWSAlgorithm;

/**
 * Brings an asymmetric key to the clientSDK classes, so requests are signed with JOSE using the
 * given algorithm.
 */
public class AsymCredentialsProvider implements ICredentialsProvider {
	/**
	 * The same key serves for requests and responses.
	 */
	private final String baseUrl;
	private final AsymmetricApiKey apiKey;
	private final JWSAlgorithm jwsAlgorithm;

	public AsymCredentialsProvider(String baseUrl, AsymmetricApiKey apiKey, JWSAlgorithm jwsAlgorithm)
	{
		this.baseUrl = baseUrl;
		this.apiKey = apiKey;
		this.jwsAlgorithm = jwsAlgorithm;
	}

	@Override
	public String getBaseUrl() { return baseUrl; }

	@Override
	public AsymmetricApiKey getApiKey() { return apiKey; }

	@Override
	public AsymmetricApiKey getResponseApiKey() { return apiKey; }

	/**
	 * Only held here; this provider does not apply it itself.
	 */
	public JWSAlgorithm getJWSAlgorithm() { return jwsAlgorithm; }
}
