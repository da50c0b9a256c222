package com.calnovia.auth.impl;

/**
 * How a request is authenticated: BASIC sends the id and secret, IDX signs with the shared secret,
 * JOSE signs with a private key.
 */
public enum AuthenticationScheme {
    /**
     * Chosen by HttpClientRequestExecutor from the key type when not set.
     */
    BASIC,
    IDX,
    JOSE
}
