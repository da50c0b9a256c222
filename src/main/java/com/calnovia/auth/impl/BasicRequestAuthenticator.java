/*
 * Authenticates a request with BASIC: the key's id and secret, joined by a colon, go
 * Base64-encoded in the Authorization header.
 */
package com.calnovia.auth.impl;

import com.calnovia.auth.def.ITokenKey;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Sends the key's id and secret in a BASIC Authorization header.
 */
public class BasicRequestAuthenticator implements RequestAuthenticator {

    private final ITokenKey apiKey;

    public BasicRequestAuthenticator(ITokenKey apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void authenticate(HttpUriRequest request) {
        String credentials = apiKey.getId() + ":" + apiKey.getSecret();
        // For example, id "id" and secret "pw" give "Basic aWQ6cHc="; setHeader replaces any
        // Authorization header already on the request.
        request.setHeader("Authorization", "Basic " + Base64.encodeBase64String(credentials.getBytes(StandardCharsets.UTF_8)));
    }
}
