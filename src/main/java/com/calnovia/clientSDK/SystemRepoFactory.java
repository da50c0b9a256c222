/*
 * Holds one instance of each system-level repository (audit, authenticator type, role, tenant,
 * token, configuration, statistic) and wires all seven to one RestClient and base URL. A factory
 * comes from one of two routes. The public constructors check the ICredentialsProvider and pass
 * its API key, response API key and base URL, plus an optional proxy and SSL socket factory, to
 * the inherited init. The nested builder instead builds through the protected no-argument
 * constructor and then overrides the JWS algorithm from its credentials provider. The initRepos
 * hook hands the shared client and URL to every repository field.
 */
package com.calnovia.clientSDK;

import com.calnovia.auth.impl.DefaultSSLConnectionSocketFactoryProvider;
import com.calnovia.auth.impl.Proxy;
import com.calnovia.clientSDK.base.BaseRepoFactory;
import com.calnovia.clientSDK.base.RestClient;
import com.calnovia.clientSDK.def.ICredentialsProvider;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.repositories.AuditRepository;
import com.calnovia.clientSDK.repositories.ConfigurationRepository;
import com.calnovia.clientSDK.repositories.RoleRepository;
import com.calnovia.clientSDK.repositories.StatisticRepository;
import com.calnovia.clientSDK.repositories.SystemAuthenticatorTypeRepository;
import com.calnovia.clientSDK.repositories.TenantRepository;
import com.calnovia.clientSDK.repositories.TokenRepository;

import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

public class SystemRepoFactory extends BaseRepoFactory{

	/**
	 * Each setter override only narrows the return type to this builder, so chained calls keep
	 * access to the build() that returns a SystemRepoFactory.
	 */
	public static class SystemRepoFactoryBuilder extends RepoFactoryBuilder{
		
		@Override
		public SystemRepoFactoryBuilder setRestClient(RestClient restClient) {
			super.setRestClient(restClient);
			return this;
		}
		
		@Override
		public SystemRepoFactoryBuilder setCredentialsProvider(ICredentialsProvider credentialProvider) {
			super.setCredentialsProvider(credentialProvider);
			return this;
		}

		@Override
		public SystemRepoFactoryBuilder setCreateBrowserSession(boolean createBrowserSession) {
			super.setCreateBrowserSession(createBrowserSession);
			return this;
		}

		@Override
		public SystemRepoFactoryBuilder setBaseUrl(String baseUrl) {
			super.setBaseUrl(baseUrl);
			return this;
		}
		
		@Override
		public SystemRepoFactory build() throws IdxRestException{
			// The protected constructor does no setup of its own, so all configuration beyond the
			// field initialisers comes from the base build; the cast throws ClassCastException if
			// that build returns anything other than a SystemRepoFactory.
			SystemRepoFactory repoFactory = (SystemRepoFactory)super.build(new SystemRepoFactory());
			// Runs only after the base build returns, using the same credentials provider the
			// builder was given.
			repoFactory.overrideJWSAlgorithm(getCredentialsProvider());
			return repoFactory;
		}
	}
	
	/**
	 * These repositories are created without a client; initRepos is what passes each one the
	 * RestClient and base URL, and the getters below return these same instances on every call.
	 */
	private AuditRepository auditRepo						= new AuditRepository();
	private SystemAuthenticatorTypeRepository authenticatorTypeRepo = new SystemAuthenticatorTypeRepository();
	private RoleRepository roleRepo							= new RoleRepository();
	private TenantRepository tenantRepo						= new TenantRepository();
	private TokenRepository tokenRepo						= new TokenRepository();
	private ConfigurationRepository configRepo				= new ConfigurationRepository();
	private StatisticRepository statisticRepo				= new StatisticRepository();

	/**
	 * Used by the builder, which supplies the configuration through the base build rather than
	 * through a constructor.
	 */
	protected SystemRepoFactory(){
		//do nothing
	}
	
	/**
	 * ICredentialsProvider has all creds + baseURL.

	 * @param credentialProvider
	 * @throws IdxRestException 
	 */
	public SystemRepoFactory(ICredentialsProvider credentialProvider) throws IdxRestException {
		// Checked before any getter is called, so a missing provider fails with
		// IllegalArgumentException rather than a NullPointerException.
		if(credentialProvider == null){
			throw new IllegalArgumentException("Missing credentialProvider");
		}
		
		// The keys and URL come from the provider, proxy and SSL factory are null, and the
		// provider itself is passed on as the last argument.
		init(credentialProvider.getApiKey(), 
			 credentialProvider.getResponseApiKey(),
			 credentialProvider.getBaseUrl(),
			 null,
			 null,					//no SSLConnectionSocketFactory is specified
			 true,
			 credentialProvider);
	}
	
	/**
	 * ICredentialsProvider has all creds + baseURL.
	 * 
	 * @param credentialProvider
	 * @param proxy
	 * @throws IdxRestException
	 */
	public SystemRepoFactory(ICredentialsProvider credentialProvider, Proxy proxy) throws IdxRestException {
		if(credentialProvider == null){
			throw new IllegalArgumentException("Missing credentialProvider");
		}
				
		// Matches the single-argument constructor except that the caller's proxy is forwarded;
		// with a null proxy the arguments are identical.
		init(credentialProvider.getApiKey(), 
			 credentialProvider.getResponseApiKey(),
			 credentialProvider.getBaseUrl(),
			 proxy,
			 null,					//no SSLConnectionSocketFactory is specified
			 true,
			 credentialProvider);
	}
	
	/**
	 * ICredentialsProvider has all creds + baseURL.

	 * @param credentialProvider
	 * @param proxy
	 * @param sslCSF
	 * @throws IdxRestException
	 */
	public SystemRepoFactory(ICredentialsProvider credentialProvider, Proxy proxy, SSLConnectionSocketFactory sslCSF) throws IdxRestException {
		if(credentialProvider == null){
			throw new IllegalArgumentException("Missing credentialProvider");
		}
		
		// With a null proxy and a null sslCSF this passes the same arguments as the
		// single-argument constructor.
		init(credentialProvider.getApiKey(), 
			 credentialProvider.getResponseApiKey(),
			 credentialProvider.getBaseUrl(),
			 proxy,
			 sslCSF, 
			 true,
			 credentialProvider);
	}
	
	/**
	 * @param credentialProvider
	 * @param trustStore used to build a default SSLConnectionSocketFactory instance
	 * @throws IdxRestException 
	 */
	public SystemRepoFactory(ICredentialsProvider credentialProvider, KeyStore trustStore) throws IdxRestException{
		SSLConnectionSocketFactory sslCSF = null;
		
		if(credentialProvider == null){
			throw new IllegalArgumentException("Missing credentialProvider");
		}
		
		DefaultSSLConnectionSocketFactoryProvider sslCSFP = new DefaultSSLConnectionSocketFactoryProvider();
		// The socket factory is built from the trust store with null as the second argument, after
		// the credentials check; a failure here stops construction before init runs.
		sslCSF = sslCSFP.get(trustStore, null);
		
		// This path always sends a null proxy, so a trust store and a proxy cannot be combined
		// through this constructor.
		init(credentialProvider.getApiKey(), 
			 credentialProvider.getResponseApiKey(),
			 credentialProvider.getBaseUrl(),
			 null,					//no proxy
			 sslCSF,
			 true,
			 credentialProvider);
	}

	@Override
	protected void initRepos(RestClient restClient, String baseUrl) {
		// The client is stored on the factory first, then given with the same base URL to each
		// repository, so all seven share one RestClient instance.
		setRestClient(restClient);
		auditRepo.init(restClient, baseUrl);
		authenticatorTypeRepo.init(restClient, baseUrl);
		roleRepo.init(restClient, baseUrl);
		tenantRepo.init(restClient, baseUrl);
		tokenRepo.init(restClient, baseUrl);
		configRepo.init(restClient, baseUrl);
		statisticRepo.init(restClient, baseUrl);
	}

	/**
	 * Getters return the field objects directly, so every caller shares the same repository
	 * instances as the factory.
	 */
	public AuditRepository getAuditRepo() {
		return auditRepo;
	}

	public SystemAuthenticatorTypeRepository getAuthenticatorTypeRepo() {
		return authenticatorTypeRepo;
	}
	
	public RoleRepository getRoleRepo() {
		return roleRepo;
	}

	public TenantRepository getTenantRepo() {
		return tenantRepo;
	}

	public TokenRepository getTokenRepo() {
		return tokenRepo;
	}

	public ConfigurationRepository getConfigRepo() {
		return configRepo;
	}

	public StatisticRepository getStatisticRepo() {
		return statisticRepo;
	}
}
