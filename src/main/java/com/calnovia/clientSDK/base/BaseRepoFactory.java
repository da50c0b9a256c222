package com.calnovia.clientSDK.base;

import com.daon.calnovia.rest.model.pojo.Token;
import com.calnovia.auth.client.HttpClientRequestExecutor;
import com.calnovia.auth.def.IApiKey;
import com.calnovia.auth.impl.AuthenticationScheme;
import com.calnovia.auth.impl.JoseRequestAuthenticator;
import com.calnovia.auth.impl.Proxy;
import com.calnovia.auth.impl.keys.ADCredentialsKey;
import com.calnovia.auth.impl.keys.SharedSecretApiKey;
import com.calnovia.clientSDK.credentialsProviders.AsymCredentialsProvider;
import com.calnovia.clientSDK.def.ICredentialsProvider;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.repositories.SessionTokenRepository;
import com.nimbusds.jose.JWSAlgorithm;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

/**
 *
 * This class is the base repository factory that can be expended by the <it>RepoFactory</it> if the calls to external servers are
 * implemented using the standard methods.
 */
public abstract class BaseRepoFactory {

    private String cookie = null;
    protected SessionTokenRepository sessionTokenRepo = new SessionTokenRepository();

    protected String defaultCn = "vendor.example";

    private RestClient restClient;

    public BaseRepoFactory() {
        super();
        restClient = new RestClient();
    }

    /**
     * The REST Client can be initialized and passed in through the builder
     * @return {@link RestClient}
     */
    public RestClient getRestClient() {
        return restClient;
    }

    public void setRestClient(RestClient restClient) {
        this.restClient = restClient;
    }

    /**
     * At this point the session token repo should be initialized and authenticated using an ADCredentialsKey
     *
     * @return {@link SharedSecretApiKey}
     */
    protected SharedSecretApiKey getSessionKey() throws IdxRestException {

        // Builds a fresh key pair, sends its public key in a token request and decrypts the
        // returned shared key with the private key; it also records the session cookie.
        SharedSecretApiKey newApiKey = null;
        try {
            KeyHelper keyHelper = new KeyHelper();
            Token newToken = new Token();
            newToken.setPublicKey(keyHelper.getPublicKeyForTokenRequest(defaultCn));

            newToken = sessionTokenRepo.create(newToken);
            newApiKey = keyHelper.createFromToken(newToken);

            // The cookie is stored before any rest client is built, because initRestClient and
            // buildWithBrowserSession read it back.
            setCookie("idx=" + newToken.getCookie());
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException
                | IllegalBlockSizeException | BadPaddingException | IOException e) {
            // All crypto and IO failures are wrapped so callers only deal with IdxRestException.
            throw new IdxRestException("Failed to get a session key", e);
        }
        return newApiKey;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public SessionTokenRepository getSessionTokenRepo() {
        return sessionTokenRepo;
    }

    /**
     *
     * @param restClient restClient to be shared between all the services exposed by the classes derived from this class
     */
    protected abstract void initRepos(RestClient restClient, String baseUrl);

    /**
     * This method is setup for any extension class of this class. What this, is it's used to initialize the session token repository, so that it can then
     * be used to initiate a secure conversation with CalnoVia
     * @param apiKey the api key
     * @param baseUrl the baseUrl
     * @param proxy the proxy credentials
     * @param sslCSF the custom ssl connection socket factory
     * @return the secret key
     */
    protected SharedSecretApiKey initSessionAccessToken(IApiKey apiKey, String baseUrl, Proxy proxy, SSLConnectionSocketFactory sslCSF) throws IdxRestException {
        SharedSecretApiKey ssKey = null;
        // AD credentials are exchanged for a session shared secret key, a shared secret key is
        // used as given, and any other key type is rejected.
        if (apiKey instanceof ADCredentialsKey) {

            getSessionTokenRepo().getRestClient().setProxy(proxy);
            // Reads the cookie as it is now; the cookie set by getSessionKey is stored only
            // afterwards.
            getSessionTokenRepo().init(apiKey, true, baseUrl, getCookie(), sslCSF);
            ssKey = getSessionKey();
        } else if (apiKey instanceof SharedSecretApiKey) {

            ssKey = (SharedSecretApiKey) apiKey;
        } else {

            throw new IllegalArgumentException("apiKey");
        }
        return ssKey;
    }

    /**
     * This method is setup for any extension class of this class. This is the main function to make sure the key is properly initialized
     * and used to generate additional secret based keys used to talk to the CalnoVia services
     * @param apiKey the api key
     * @param responseApiKey the key used to decrypt the response
     * @param baseUrl the baseUrl
     * @param proxy the proxy credentials
     * @param sslCSF the custom ssl connection socket factory
     * @param ignoreCookies does the implementation already take care of the cookies or not?
     * @param credProvider the credentials provider
     */
    protected void init(IApiKey apiKey, IApiKey responseApiKey, String baseUrl, Proxy proxy, SSLConnectionSocketFactory sslCSF, boolean ignoreCookies, ICredentialsProvider credProvider) throws IdxRestException {
        IApiKey ssKey = apiKey;
        // Only AD credentials need the session exchange first; every other key goes to the rest
        // client unchanged.
        if (apiKey instanceof ADCredentialsKey) {
            ssKey = initSessionAccessToken(apiKey, baseUrl, proxy, sslCSF);
        }
        initRestClient(ssKey, responseApiKey, proxy, sslCSF, ignoreCookies);
        // Repos are initialized after the rest client so they share the configured client.
        initRepos(getRestClient(), baseUrl);

        // Must run after initRestClient, because it changes the authenticator of the executor that
        // call sets up.
        overrideJWSAlgorithm(credProvider);
    }

    /**
     * Initialize the REST client to pass it to all the different APIs exposed by the
     * factory class
     *
     * @param apiKey         the api key
     * @param responseApiKey the key used to decrypt the response
     * @param proxy          the proxy credentials
     * @param sslCSF         the custom ssl connection socket factory
     * @param ignoreCookies  does the implementation already take care of the cookies or not?
     * @return {@link RestClient} the newly initiated REST client
     */
    protected RestClient initRestClient(IApiKey apiKey, IApiKey responseApiKey, Proxy proxy, SSLConnectionSocketFactory sslCSF, boolean ignoreCookies) {
        // The proxy is set before init so the client is set up with it.
        restClient.setProxy(proxy);
        restClient.init(apiKey, responseApiKey, sslCSF, ignoreCookies);
        // Copies the cookie taken during the session exchange, which may be null when no exchange
        // happened.
        restClient.setCookie(getCookie());
        return restClient;
    }

    public void overrideJWSAlgorithm(ICredentialsProvider provider) {
        // Only asymmetric providers with a JOSE authenticator on an HttpClient executor get the
        // algorithm; in all other cases nothing changes.
        if (provider != null && provider instanceof AsymCredentialsProvider) {
            JWSAlgorithm alg = ((AsymCredentialsProvider) provider).getJWSAlgorithm();
            if (alg != null && getRestClient() != null && getRestClient().getRequestExecutor() != null && getRestClient().getRequestExecutor() instanceof HttpClientRequestExecutor) {
                HttpClientRequestExecutor executor = (HttpClientRequestExecutor) getRestClient().getRequestExecutor();
                if (executor.getRequestAuthenticator() != null && executor.getRequestAuthenticator() instanceof JoseRequestAuthenticator) {
                    ((JoseRequestAuthenticator) executor.getRequestAuthenticator()).setCurrentAlgorithm(alg);
                }
            }
        }
    }

    /**
     * The builder. This builder would have to be enhanced with the new classes implementing this factory abstract class
     */
    public abstract static class RepoFactoryBuilder {

        private String baseUrl;
        private RestClient restClient;
        private boolean createBrowserSession = false;
        private ICredentialsProvider credentialProvider;
        /**
         * Cookies are ignored by default, so a browser session works without extra settings.
         */
        private boolean ignoreCookies = true;

        /**
         * Optional. Use only if you have pre-initialized or created the request executor.
         */
        public RepoFactoryBuilder setRestClient(RestClient restClient) {
            this.restClient = restClient;
            return this;
        }

        public RepoFactoryBuilder setCredentialsProvider(ICredentialsProvider credentialProvider) {
            this.credentialProvider = credentialProvider;
            return this;
        }

        public ICredentialsProvider getCredentialsProvider() {
            return credentialProvider;
        }

        public RepoFactoryBuilder setCreateBrowserSession(boolean createBrowserSession) {
            this.createBrowserSession = createBrowserSession;
            return this;
        }

        public RepoFactoryBuilder setIgnoreCookies(boolean ignoreCookies) {
            this.ignoreCookies = ignoreCookies;
            return this;
        }

        public RepoFactoryBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Method to implement in the implementing classes
         *
         * @return the repo factory
         */
        protected abstract BaseRepoFactory build() throws IdxRestException;

        /**
         * Common build implementation method to be called in the implementing classes if that's how they implement the 'build()' method
         *
         * @return the repo factory
         */
        protected BaseRepoFactory build(BaseRepoFactory repoFactory) throws IdxRestException {

            // A browser session is only allowed while cookies are ignored, since the session
            // supplies its own cookie to the new client.
            if (createBrowserSession && !ignoreCookies) {

                throw new IllegalArgumentException("Cannot support cookies if managing a browser session");
            }

            // Exactly one source of configuration is expected: credentials or a prepared rest
            // client, with both allowed only when a browser session is built.
            if (credentialProvider == null && restClient == null) {

                throw new IllegalArgumentException("Credentials or a fully initialized rest client are required");
            } else if (!createBrowserSession && credentialProvider != null && restClient != null) {

                throw new IllegalArgumentException("Both credentials and restClient are provided. Please initialize the restClient with the apiKey and provide just the restClient and the baseUrl");
            } else if (credentialProvider != null && baseUrl != null && !baseUrl.isEmpty()) {

                throw new IllegalArgumentException("Providing both a credentialProvider and a baseUrl will cause confusion");
            } else if (credentialProvider != null) {

                baseUrl = credentialProvider.getBaseUrl();
                IApiKey apiKey = credentialProvider.getApiKey();

                // A rest client given together with credentials only gets here when
                // createBrowserSession is true, because the earlier check rejects the pair
                // otherwise.
                if (restClient != null) {

                    return buildWithBrowserSession(repoFactory, apiKey, baseUrl, restClient);
                } else if (createBrowserSession) {

                    return buildWithBrowserSession(repoFactory, apiKey, baseUrl, null);
                } else if (apiKey instanceof ADCredentialsKey) {

                    // An ADCredentialsKey gets its own executor with BASIC authentication, using
                    // the same key for requests and responses.
                    HttpClientRequestExecutor requestExecutor = new HttpClientRequestExecutor.HttpClientRequestExecutorBuilder().setApiKey(apiKey).setAuthenticationScheme(AuthenticationScheme.BASIC).setResponseApiKey(apiKey).build();
                    RestClient newRestClient = new RestClient.RestClientBuilder().setIgnoreCookies(ignoreCookies).setRequestExecutor(requestExecutor).build();
                    repoFactory.initRepos(newRestClient, baseUrl);
                } else {

                    // Any other key gets a rest client of its own, built from the provider's keys.
                    RestClient newRestClient = new RestClient.RestClientBuilder().setIgnoreCookies(ignoreCookies).setApiKey(apiKey).setResponseApiKey(credentialProvider.getResponseApiKey()).build();
                    repoFactory.initRepos(newRestClient, baseUrl);
                }
            } else if (restClient != null && restClient.getRequestExecutor() != null) {

                // A prebuilt client carries no base URL, so one must be set on the builder.
                if (baseUrl == null) {

                    throw new IllegalStateException("Cannot build without a baseUrl");
                }

                if (createBrowserSession) {

                    return buildWithBrowserSession(repoFactory, restClient.getApiKey(), baseUrl, restClient);
                } else {

                    repoFactory.initRepos(restClient, baseUrl);
                }
            } else {

                throw new IllegalStateException("Cannot build without a restClient or restClient.requestExecutor");
            }

            return repoFactory;
        }

        protected BaseRepoFactory buildWithBrowserSession(BaseRepoFactory pRepoFactory, IApiKey pApiKey, String pBaseUrl, RestClient pRestClient) throws IdxRestException {

            RestClient newRestClient = null;
            RestClient sessionTokenRestClient = null;

            // Without a caller client, a basic client is built only for the session token request.
            if (pRestClient == null) {

                sessionTokenRestClient = new RestClient.RestClientBuilder().setApiKey(pApiKey).setResponseApiKey(pApiKey).setBasicIDX(true).build();
            } else {

                sessionTokenRestClient = pRestClient;
            }

            SharedSecretApiKey newSSKey = null;

            // Gather first the ss key and cookie
            if (pApiKey instanceof ADCredentialsKey) {

                pRepoFactory.getSessionTokenRepo().init(sessionTokenRestClient, pBaseUrl);
                newSSKey = pRepoFactory.getSessionKey();
            } else {

                // For non AD keys the session token repo is initialized with the session token client.
                pRepoFactory.getSessionTokenRepo().init(sessionTokenRestClient, pBaseUrl);
                newSSKey = pRepoFactory.getSessionKey();
            }

            if (pRestClient == null) {

                //create a simple rest client
                newRestClient = new RestClient.RestClientBuilder().setApiKey(newSSKey).setCookie(pRepoFactory.getCookie()).build();
            } else {

                // copy the rest client
                newRestClient = new RestClient.RestClientBuilder().setApiKey(newSSKey).setCookie(pRepoFactory.getCookie()).setObjectMapper(pRestClient.getObjectMapper()).setProxy(pRestClient.getProxy()).setSSLConnectionSocketFactory(pRestClient.getSSLConnectionSocketFactory()).setHeaders(pRestClient.getHeaders() != null ? pRestClient.getHeaders().clone() : null).build();
            }

            pRepoFactory.initRepos(newRestClient, pBaseUrl);

            return pRepoFactory;
        }
    }

}
