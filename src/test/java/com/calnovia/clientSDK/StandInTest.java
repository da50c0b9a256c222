/*
 * Base for tests that need a live server: before each test it fills an IdentityServerStandIn from
 * stubs/seed.json and starts it on a free loopback port over plain HTTP, and after each test it
 * stops it; the helpers read the server's request log and headers.
 */
package com.calnovia.clientSDK;

import com.calnovia.auth.impl.keys.ADCredentialsKey;
import com.calnovia.clientSDK.credentialsProviders.SimpleCredentialsProvider;
import com.calnovia.stubs.IdentityServerStandIn;

import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server on a free port for each test.
 */
public abstract class StandInTest {

    protected static final ADCredentialsKey AD_KEY = new ADCredentialsKey("admin", "secret");

    /**
     * An instance field, not static: JUnit 4 builds a new test object for each test method, so
     * each test gets its own server and store.
     */
    protected IdentityServerStandIn server = new IdentityServerStandIn(AD_KEY.getId(), AD_KEY.getSecret());
    protected String baseUrl;

    @Before
    public void startStandIn() throws Exception {
        server.seed(Paths.get("stubs/seed.json"));
        baseUrl = server.start(0, null, null);
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    protected SimpleCredentialsProvider adProvider() {
        return new SimpleCredentialsProvider(baseUrl, AD_KEY);
    }

    /** The stand-in's lines for the requests made after the given count of lines. */
    protected List<String> requestsSince(int count) {
        return server.log.stream().skip(count).collect(Collectors.toList());
    }

    protected String lastRequest() {
        // Log lines read "METHOD path?query scheme status"; before any request the log is empty
        // and this throws.
        return server.log.get(server.log.size() - 1);
    }

    protected String authorization() {
        return server.lastRequestHeaders.getFirst("Authorization");
    }
}
