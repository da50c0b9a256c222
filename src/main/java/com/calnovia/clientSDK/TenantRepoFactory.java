/*
 * Holds one instance of each tenant-level repository, eighteen in all, covering applications,
 * audit, authentication requests and history, authenticators and their types, policies,
 * registrations and challenges, roles, sponsorships, tokens, users, configuration, statistics,
 * metadata and enrollments. Every repository is wired to the same RestClient and base URL. The
 * public constructors check the ICredentialsProvider and pass its API key, response API key and
 * base URL, plus an optional proxy and SSL socket factory, to the inherited init. The nested
 * builder instead creates the object through the protected no-argument constructor, lets the base
 * build configure it, and then overrides the JWS algorithm. The initRepos hook is where the shared
 * client reaches each repository field.
 */
package com.calnovia.clientSDK;

import com.calnovia.auth.impl.DefaultSSLConnectionSocketFactoryProvider;
import com.calnovia.auth.impl.Proxy;
import com.calnovia.clientSDK.base.BaseRepoFactory;
import com.calnovia.clientSDK.base.RestClient;
import com.calnovia.clientSDK.def.ICredentialsProvider;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.repositories.ApplicationRepository;
import com.calnovia.clientSDK.repositories.AuditRepository;
import com.calnovia.clientSDK.repositories.AuthenticationDataHistoryRepository;
import com.calnovia.clientSDK.repositories.AuthenticationRequestRepository;
import com.calnovia.clientSDK.repositories.AuthenticatorRepository;
import com.calnovia.clientSDK.repositories.AuthenticatorTypeRepository;
import com.calnovia.clientSDK.repositories.ConfigurationRepository;
import com.calnovia.clientSDK.repositories.EnrollmentRepository;
import com.calnovia.clientSDK.repositories.FidoAAIDStatisticRepository;
import com.calnovia.clientSDK.repositories.MetadataRepository;
import com.calnovia.clientSDK.repositories.PolicyRepository;
import com.calnovia.clientSDK.repositories.RegistrationChallengeRepository;
import com.calnovia.clientSDK.repositories.RegistrationRepository;
import com.calnovia.clientSDK.repositories.RoleRepository;
import com.calnovia.clientSDK.repositories.SponsorshipRepository;
import com.calnovia.clientSDK.repositories.StatisticRepository;
import com.calnovia.clientSDK.repositories.TokenRepository;
import com.calnovia.clientSDK.repositories.UserRepository;

import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

public class TenantRepoFactory extends BaseRepoFactory{

	/**
	 * Every setter override calls the base setter and returns this builder typed as
	 * TenantRepoFactoryBuilder, so a chain such as setBaseUrl(...).setRestClient(...).build()
	 * yields a TenantRepoFactory without a cast.
	 */
	public static class TenantRepoFactoryBuilder extends RepoFactoryBuilder{
		
		@Override
		public TenantRepoFactoryBuilder setRestClient(RestClient restClient) {
			super.setRestClient(restClient);
			return this;
		}

		@Override
		public TenantRepoFactoryBuilder setCredentialsProvider(ICredentialsProvider credentialProvider) {
			super.setCredentialsProvider(credentialProvider);
			return this;
		}

		@Override
		public TenantRepoFactoryBuilder setCreateBrowserSession(boolean createBrowserSession) {
			super.setCreateBrowserSession(createBrowserSession);
			return this;
		}

		@Override
		public TenantRepoFactoryBuilder setBaseUrl(String baseUrl) {
			super.setBaseUrl(baseUrl);
			return this;
		}
		
		@Override
		public TenantRepoFactory build() throws IdxRestException{
			// The new instance has only its field initialisers run; the cast throws
			// ClassCastException if the base build returns an object of another type.
			TenantRepoFactory repoFactory = (TenantRepoFactory)super.build(new TenantRepoFactory());
			// The algorithm override reads the builder's credentials provider and is applied after
			// the base build, so it acts on the configured factory.
			repoFactory.overrideJWSAlgorithm(getCredentialsProvider());
			return repoFactory;
		}
	}
	
	/**
	 * All eighteen repositories are constructed eagerly with no client; none receives a RestClient
	 * or base URL until initRepos runs.
	 */
	private ApplicationRepository applicationRepo 							= new ApplicationRepository();
	private AuditRepository auditRepo 										= new AuditRepository();
	private AuthenticationRequestRepository authenticationRequestRepo 		= new AuthenticationRequestRepository();
	private AuthenticationDataHistoryRepository authenticationDataHistoryRepo 							= new AuthenticationDataHistoryRepository();
	private AuthenticatorRepository	authenticatorRepo 									= new AuthenticatorRepository();
	private PolicyRepository policyRepo 									= new PolicyRepository();
	private RegistrationRepository registrationRepo							= new RegistrationRepository();
	private RegistrationChallengeRepository registrationChallengeRepo		= new RegistrationChallengeRepository();
	private RoleRepository	roleRepo 										= new RoleRepository();
	private SponsorshipRepository sponsorshipRepo							= new SponsorshipRepository();
	private AuthenticatorTypeRepository authenticatorTypeRepo 				= new AuthenticatorTypeRepository();
	private TokenRepository	tokenRepo 										= new TokenRepository();
	private UserRepository userRepo 										= new UserRepository();
	private ConfigurationRepository configRepo								= new ConfigurationRepository();
	private StatisticRepository statisticRepo								= new StatisticRepository();
	private FidoAAIDStatisticRepository fidoAAIDStatisticRepo = new FidoAAIDStatisticRepository();
	private MetadataRepository metadataRepo = new MetadataRepository();
	private EnrollmentRepository enrollmentRepo = new EnrollmentRepository();

	/**
	 * Left empty so the builder can create the object first and configure it afterwards through
	 * the base build.
	 */
	protected TenantRepoFactory(){
		//do nothing
	}
	
	/**
	 * ICredentialsProvider has all creds + baseURL.

	 * @param credentialProvider
	 * @throws IdxRestException 
	 */
	public TenantRepoFactory(ICredentialsProvider credentialProvider) throws IdxRestException {
		// The null check comes before any provider getter is called, turning a missing provider
		// into an IllegalArgumentException instead of a NullPointerException.
		if(credentialProvider == null){
			throw new IllegalArgumentException("Missing credentialProvider");
		}
		
		// Keys and URL are read from the provider here. Proxy and SSL factory are null, the flag
		// is true, and the provider itself is forwarded as the last argument.
		init(credentialProvider.getApiKey(), 
			 credentialProvider.getResponseApiKey(),
			 credentialProvider.getBaseUrl(),
			 null,					//no proxy
			 null,					//no SSLConnectionSocketFactory is specified
			 true,
			 credentialProvider);
	}

	/**
	 * ICredentialsProvider has all creds + baseURL.

	 * @param credentialProvider
	 * @param proxy
 	 * @throws IdxRestException 
	 */
	public TenantRepoFactory(ICredentialsProvider credentialProvider, Proxy proxy) throws IdxRestException {
		if(credentialProvider == null){
			throw new IllegalArgumentException("Missing credentialProvider");
		}
		
		// Identical to the single-argument constructor apart from the proxy argument; passing a
		// null proxy reproduces those arguments exactly.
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
	public TenantRepoFactory(ICredentialsProvider credentialProvider, Proxy proxy, SSLConnectionSocketFactory sslCSF) throws IdxRestException {
		if(credentialProvider == null){
			throw new IllegalArgumentException("Missing credentialProvider");
		}
		
		// The most general constructor; with both proxy and sslCSF null it passes the same
		// arguments as the single-argument constructor.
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
	public TenantRepoFactory(ICredentialsProvider credentialProvider, KeyStore trustStore) throws IdxRestException{
		// Stays null until the default provider builds it, which happens only after the
		// credentials check passes.
		SSLConnectionSocketFactory sslCSF = null;
		
		if(credentialProvider == null){
			throw new IllegalArgumentException("Missing credentialProvider");
		}
		
		DefaultSSLConnectionSocketFactoryProvider sslCSFP = new DefaultSSLConnectionSocketFactoryProvider();
		// The SSL socket factory is derived from the supplied trust store with null as the second
		// argument; if this call throws, construction stops before init runs.
		sslCSF = sslCSFP.get(trustStore, null);
		
		// No proxy can be set on this path, so combining a trust store with a proxy requires
		// building the socket factory separately and using the three-argument constructor.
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
		// The client is stored on the factory before any repository is touched; each repository
		// then gets the same client and base URL, so all eighteen share one RestClient instance.
		setRestClient(restClient);
		applicationRepo.init(restClient, baseUrl);
		auditRepo.init(restClient, baseUrl);
		authenticationRequestRepo.init(restClient, baseUrl);
		authenticationDataHistoryRepo.init(restClient, baseUrl);
		authenticatorRepo.init(restClient, baseUrl);
		policyRepo.init(restClient, baseUrl);
		registrationRepo.init(restClient, baseUrl);
		registrationChallengeRepo.init(restClient, baseUrl);
		roleRepo.init(restClient, baseUrl);
		sponsorshipRepo.init(restClient, baseUrl);
		authenticatorTypeRepo.init(restClient, baseUrl);
		tokenRepo.init(restClient, baseUrl);
		userRepo.init(restClient, baseUrl);
		configRepo.init(restClient, baseUrl);
		statisticRepo.init(restClient, baseUrl);
		fidoAAIDStatisticRepo.init(restClient, baseUrl);
		metadataRepo.init(restClient, baseUrl);
		enrollmentRepo.init(restClient, baseUrl);
	}
		
	/**
	 * Getters return the field objects directly, so callers share state with the factory and with
	 * one another.
	 */
	public ApplicationRepository getApplicationRepo() {
		return applicationRepo;
	}

	public AuditRepository getAuditRepo() {
		return auditRepo;
	}

	public AuthenticationRequestRepository getAuthenticationRequestRepo() {
		return authenticationRequestRepo;
	}

	public AuthenticatorRepository getAuthenticatorRepo() {
		return authenticatorRepo;
	}

	public PolicyRepository getPolicyRepo() {
		return policyRepo;
	}

	public RegistrationRepository getRegistrationRepo() {
		return registrationRepo;
	}

	public RegistrationChallengeRepository getRegistrationChallengeRepo() {
		return registrationChallengeRepo;
	}

	public RoleRepository getRoleRepo() {
		return roleRepo;
	}

	public SponsorshipRepository getSponsorshipRepo() {
		return sponsorshipRepo;
	}

	public AuthenticatorTypeRepository getAuthenticatorTypeRepo() {
		return authenticatorTypeRepo;
	}

	public TokenRepository getTokenRepo() {
		return tokenRepo;
	}

	public UserRepository getUserRepo() {
		return userRepo;
	}

	public ConfigurationRepository getConfigRepo() {
		return configRepo;
	}

	public StatisticRepository getStatisticRepo() {
		return statisticRepo;
	}

	public FidoAAIDStatisticRepository getFidoAAIDStatisticRepo() {
		return fidoAAIDStatisticRepo;
	}

	public MetadataRepository getMetadataRepo() {
		return metadataRepo;
	}

	public EnrollmentRepository getEnrollmentRepo() {
		return enrollmentRepo;
	}

	public AuthenticationDataHistoryRepository getAuthenticationDataHistoryRepo() {
		return authenticationDataHistoryRepo;
	}

	/**
	 * Replaces the held repository as given without calling init on it, so the replacement keeps
	 * whatever client and URL it already has. A later initRepos call would initialise whichever
	 * instance is held at that time.
	 */
	public void setAuthenticationDataHistoryRepo(
			AuthenticationDataHistoryRepository authenticationDataHistoryRepo) {
		this.authenticationDataHistoryRepo = authenticationDataHistoryRepo;
	}
}
