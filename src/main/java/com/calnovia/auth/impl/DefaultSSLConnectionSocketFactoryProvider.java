package com.calnovia.auth.impl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.ssl.SSLContexts;

/**
 * Builds the socket factory for servers whose certificates a trust store holds.
 */
public class DefaultSSLConnectionSocketFactoryProvider {

    /**
     * @param trustStore the certificates to trust
     * @param hostnameVerifier the verifier of the server's host name, or null for the default one
     */
    public SSLConnectionSocketFactory get(KeyStore trustStore, HostnameVerifier hostnameVerifier) {
        // With a null trust strategy, the server's chain must validate against the trust store.
        try {
            return new SSLConnectionSocketFactory(SSLContexts.custom().loadTrustMaterial(trustStore, null).build(),
                    hostnameVerifier != null ? hostnameVerifier : SSLConnectionSocketFactory.getDefaultHostnameVerifier());
        } catch (GeneralSecurityException e) {
            // A store that cannot be used for trust becomes an IllegalArgumentException.
            throw new IllegalArgumentException("Cannot trust the trust store", e);
        }
    }
}
