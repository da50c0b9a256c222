/*
 * Runs TenantRepoFactory and SystemRepoFactory against a local identity server and checks how each
 * way of building a factory authenticates: session-key exchange, direct shared-secret signing,
 * Basic credentials, JWS with an asymmetric key, browser sessions with cookies, an HTTPS trust
 * store and a proxy. Each test makes real calls through the repositories, then reads the server's
 * request log, the last Authorization header and the Cookie header. Assertions on the whole log
 * assume it is empty when a test starts; tests that fetch a session key first compare only the
 * requests made after that.
 */
package com.calnovia.clientSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calnovia.auth.impl.Proxy;
import com.calnovia.auth.impl.keys.AsymmetricApiKey;
import com.calnovia.auth.impl.keys.SharedSecretApiKey;
import com.calnovia.clientSDK.base.RestClient;
import com.calnovia.clientSDK.credentialsProviders.AsymCredentialsProvider;
import com.calnovia.clientSDK.credentialsProviders.SimpleCredentialsProvider;
import com.calnovia.clientSDK.def.ICredentialsProvider;
import com.calnovia.clientSDK.queryHolders.QueryHolder;
import com.calnovia.clientSDK.queryHolders.StatisticQueryHolder;
import com.calnovia.clientSDK.queryHolders.TenantQueryHolder;
import com.calnovia.stubs.IdentityServerStandIn;
import com.daon.calnovia.rest.model.pojo.ConfigurationProperty;
import com.daon.calnovia.rest.model.pojo.Role;
import com.daon.calnovia.rest.model.pojo.SystemAuthenticatorType;
import com.daon.calnovia.rest.model.pojo.Tenant;
import com.daon.calnovia.rest.model.pojo.Token;
import com.daon.calnovia.rest.model.pojo.User;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * server, baseUrl, AD_KEY, adProvider() and the request helpers all come from StandInTest.
 */
public class ConnectingTest extends StandInTest {

    /**
     * JUnit makes a fresh directory for each test and deletes it afterwards; only the HTTPS test
     * writes its keystore here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static User newUser(String userId) {
        User user = new User();
        user.setUserId(userId);
        return user;
    }

    /**
     * Takes the key that a constructor-built adProvider() factory holds and reuses it as a plain
     * shared secret; callers read the log size after this call, so those requests are not counted.
     */
    private SharedSecretApiKey sessionKey() throws Exception {
        return (SharedSecretApiKey) new TenantRepoFactory(adProvider()).getRestClient().getApiKey();
    }

    @Test
    public void adCredentialsAreExchangedForASessionKeyThatSignsEachRequest() throws Exception {
        TenantRepoFactory factory = new TenantRepoFactory(adProvider());

        // The log shows the constructor-built factory exchanging at /sessionTokens exactly once,
        // before the user is created.
        assertEquals("alice", factory.getUserRepo().create(newUser("alice")).getUserId());
        assertEquals(Arrays.asList("POST /sessionTokens http 201", "POST /users http 201"), server.log);
        // The create is signed with the exchanged key, whose id appears in the IDX Authorization
        // header.
        assertTrue(authorization().startsWith("IDX id=" + factory.getRestClient().getApiKey().getId() + ", signature="));
        // 36 hex digits and dashes is the length of a UUID in text form, and the next assertion
        // shows the factory sent this cookie on its last request.
        assertTrue(factory.getCookie().matches("idx=[0-9a-f-]{36}"));
        assertEquals(factory.getCookie(), server.lastRequestHeaders.getFirst("Cookie"));
    }

    @Test
    public void aSharedSecretKeySignsWithoutAnExchange() throws Exception {
        SharedSecretApiKey key = sessionKey();
        int before = server.log.size();

        // Both the constructor and the builder must sign with the given key directly, with no
        // session exchange in the log.
        TenantRepoFactory byConstructor = new TenantRepoFactory(new SimpleCredentialsProvider(baseUrl, key));
        TenantRepoFactory byBuilder = new TenantRepoFactory.TenantRepoFactoryBuilder()
                .setCredentialsProvider(new SimpleCredentialsProvider(baseUrl, key)).build();
        for (TenantRepoFactory factory : Arrays.asList(byConstructor, byBuilder)) {
            factory.getUserRepo().create(newUser("bob"));
            assertTrue(authorization().startsWith("IDX id=" + key.getId() + ", signature="));
        }
        assertEquals(Arrays.asList("POST /users http 201", "POST /users http 201"), requestsSince(before));
    }

    @Test
    public void theBuilderSendsAdCredentialsWithBasic() throws Exception {
        // Unlike the constructor in the first test, a builder given adProvider() without a browser
        // session sends Basic credentials and does no exchange.
        TenantRepoFactory factory = new TenantRepoFactory.TenantRepoFactoryBuilder().setCredentialsProvider(adProvider()).build();

        factory.getUserRepo().create(newUser("carol"));
        assertEquals(Arrays.asList("POST /users http 201"), server.log);
        assertTrue(authorization().startsWith("Basic "));
    }

    @Test
    public void aBrowserSessionExchangesAKeyThenSignsWithItAndItsCookie() throws Exception {
        SharedSecretApiKey sharedKey = sessionKey();
        // Registering the public key lets the server verify the JOSE-signed exchange made by the
        // third provider.
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        server.registerPublicKey("k1", pair.getPublic());
        // The stand-in takes the asymmetric key only when the session-token request is signed with JOSE.
        for (ICredentialsProvider provider : Arrays.asList(adProvider(), new SimpleCredentialsProvider(baseUrl, sharedKey),
                new AsymCredentialsProvider(baseUrl, new AsymmetricApiKey("k1", pair.getPrivate()), JWSAlgorithm.RS256))) {
            int before = server.log.size();
            // With createBrowserSession set, every kind of provider, even a shared secret that
            // otherwise signs directly, does one exchange first.
            TenantRepoFactory factory = new TenantRepoFactory.TenantRepoFactoryBuilder()
                    .setCredentialsProvider(provider).setCreateBrowserSession(true).build();

            factory.getUserRepo().create(newUser("dave"));
            assertEquals(Arrays.asList("POST /sessionTokens http 201", "POST /users http 201"), requestsSince(before));
            String keyId = factory.getRestClient().getApiKey().getId();
            // The exchange yields a new key, so later requests carry an id other than the shared
            // key's.
            assertNotEquals(sharedKey.getId(), keyId);
            assertTrue(authorization().startsWith("IDX id=" + keyId + ", signature="));
            assertEquals(factory.getCookie(), server.lastRequestHeaders.getFirst("Cookie"));
        }
    }

    @Test
    public void thePrebuiltRestClientIsUsedWithTheBaseUrl() throws Exception {
        // setBasicIDX(true) makes the prebuilt client send Basic credentials, and the factory
        // builder pairs it with a separate base URL.
        RestClient client = new RestClient.RestClientBuilder().setApiKey(AD_KEY).setBasicIDX(true).build();
        TenantRepoFactory factory = new TenantRepoFactory.TenantRepoFactoryBuilder().setRestClient(client).setBaseUrl(baseUrl).build();

        factory.getUserRepo().create(newUser("erin"));
        assertEquals(Arrays.asList("POST /users http 201"), server.log);
        assertTrue(authorization().startsWith("Basic "));
    }

    @Test
    public void theBuilderRefusesConfusingSettings() {
        RestClient client = new RestClient.RestClientBuilder().setApiKey(AD_KEY).build();
        TenantRepoFactory.TenantRepoFactoryBuilder keepingCookies = new TenantRepoFactory.TenantRepoFactoryBuilder()
                .setCredentialsProvider(adProvider()).setCreateBrowserSession(true);
        keepingCookies.setIgnoreCookies(false);

        // A browser session combined with setIgnoreCookies(false) is refused when build runs.
        assertThrows(IllegalArgumentException.class, keepingCookies::build);
        // A method reference on a new builder creates that builder at once, so only build runs
        // inside assertThrows; here the builder has neither a provider nor a client.
        assertThrows(IllegalArgumentException.class, new TenantRepoFactory.TenantRepoFactoryBuilder()::build);
        // A provider may not be combined with a prebuilt client, nor, in the next check, with a
        // separate base URL.
        assertThrows(IllegalArgumentException.class,
                new TenantRepoFactory.TenantRepoFactoryBuilder().setCredentialsProvider(adProvider()).setRestClient(client)::build);
        assertThrows(IllegalArgumentException.class,
                new TenantRepoFactory.TenantRepoFactoryBuilder().setCredentialsProvider(adProvider()).setBaseUrl(baseUrl)::build);
        // A client without a base URL fails with IllegalStateException rather than
        // IllegalArgumentException, so code that catches only one of these misses this case.
        assertThrows(IllegalStateException.class, new TenantRepoFactory.TenantRepoFactoryBuilder().setRestClient(client)::build);
        // An empty log shows that every refusal happens in build, before any request is sent.
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void anAsymmetricKeySignsJwsWithTheProvidersAlgorithm() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // JWS RSA algorithms call for keys of at least 2048 bits, so the key size is set here.
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        server.registerPublicKey("device-1", pair.getPublic());
        // The algorithm comes from the provider, not from the key: RS512 here, while the
        // browser-session test uses RS256.
        AsymCredentialsProvider provider = new AsymCredentialsProvider(baseUrl, new AsymmetricApiKey("device-1", pair.getPrivate()), JWSAlgorithm.RS512);

        TenantRepoFactory byConstructor = new TenantRepoFactory(provider);
        TenantRepoFactory byBuilder = new TenantRepoFactory.TenantRepoFactoryBuilder().setCredentialsProvider(provider).build();
        for (TenantRepoFactory factory : Arrays.asList(byConstructor, byBuilder)) {
            factory.getUserRepo().create(newUser("frank"));
            assertEquals("POST /users http 201", lastRequest());
            // The Authorization header is "JOSE " followed by a compact JWS, and the parsed header
            // shows which algorithm was used.
            assertEquals(JWSAlgorithm.RS512, JWSObject.parse(authorization().substring("JOSE ".length())).getHeader().getAlgorithm());
        }
    }

    @Test
    public void aTrustStoreReachesAnHttpsServerItTrusts() throws Exception {
        File storeFile = new File(folder.getRoot(), "standin.p12");
        // keytool makes a self-signed localhost certificate with a matching DNS name, valid for
        // two days, in a PKCS12 store.
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", storeFile.getPath(), "-storepass", "changeit").inheritIO().start();
        // Exit code 0 means the store was written; any other code fails the test here.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(storeFile)) {
            store.load(in, "changeit".toCharArray());
        }
        // A second server on HTTPS, set up with AD_KEY's id and secret.
        IdentityServerStandIn httpsServer = new IdentityServerStandIn(AD_KEY.getId(), AD_KEY.getSecret());
        String httpsUrl = httpsServer.start(0, store, "changeit".toCharArray());
        try {
            // The same store acts as the server's key store and the client's trust store, so the
            // client trusts exactly this certificate.
            TenantRepoFactory factory = new TenantRepoFactory(new SimpleCredentialsProvider(httpsUrl, AD_KEY), store);

            assertTrue(factory.getUserRepo().create(newUser("grace")).getHref().startsWith("https://localhost:"));
            // The log records the scheme, so "https" in both entries shows the exchange and the
            // create both went over TLS.
            assertEquals(Arrays.asList("POST /sessionTokens https 201", "POST /users https 201"), httpsServer.log);
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            httpsServer.stop();
        }
    }

    @Test
    public void aProxyCarriesEveryRequest() throws Exception {
        // The proxy points at the local server, while the base URL uses an .invalid host that
        // never resolves, so requests can succeed only through the proxy.
        Proxy proxy = new Proxy("localhost", URI.create(baseUrl).getPort());
        TenantRepoFactory factory = new TenantRepoFactory(new SimpleCredentialsProvider("http://calnovia.invalid", AD_KEY), proxy);

        User user = factory.getUserRepo().create(newUser("heidi"));
        // The returned href keeps the base URL's host, and the get on that href also goes through
        // the proxy.
        assertEquals("http://calnovia.invalid/users/" + user.getId(), user.getHref());
        assertEquals("heidi", factory.getUserRepo().get(user.getHref()).getUserId());
        assertEquals(3, server.log.size());
    }

    @Test
    public void theSystemFactoryReachesTheSystemResources() throws Exception {
        // The constructor-built factory exchanges once; the builder-built one made later adds no
        // exchange, as the single /sessionTokens entry shows.
        SystemRepoFactory system = new SystemRepoFactory(adProvider());
        Tenant tenant = system.getTenantRepo().create(new Tenant());
        system.getRoleRepo().create(new Role());
        system.getTokenRepo().create(new Token());
        system.getAuthenticatorTypeRepo().create(new SystemAuthenticatorType());
        system.getConfigRepo().create(new ConfigurationProperty());
        system.getAuditRepo().list(new QueryHolder());
        // The statistics repository here lists /statistics/activity, not the /statistics/fidoAAID
        // path that FidoAAIDStatisticRepository uses.
        assertEquals(3, system.getStatisticRepo().list(new StatisticQueryHolder()).getItems().length);

        SystemRepoFactory built = new SystemRepoFactory.SystemRepoFactoryBuilder().setCredentialsProvider(adProvider()).build();
        // The second factory finds the tenant the first one created, so both reach the same server
        // state.
        assertEquals(tenant.getId(), built.getTenantRepo().list(new TenantQueryHolder()).getItems()[0].getId());
        // The expected log fixes each repository's path and method, so changing a resource path
        // breaks this test.
        List<String> expected = Arrays.asList("POST /sessionTokens http 201", "POST /tenants http 201", "POST /roles http 201",
                "POST /tokens http 201", "POST /systemAuthenticatorTypes http 201", "POST /configuration http 201",
                "GET /audits http 200", "GET /statistics/activity http 200", "GET /tenants http 200");
        assertEquals(expected, server.log);
    }
}
