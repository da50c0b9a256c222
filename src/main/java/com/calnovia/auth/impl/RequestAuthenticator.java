package com.calnovia.auth.impl;

import java.io.IOException;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Adds the authentication headers to a request just before it is sent.
 */
public interface RequestAuthenticator {

    /**
     * Throws IOException when the body cannot be read or the request cannot be signed.
     */
    void authenticate(HttpUriRequest request) throws IOException;
}
