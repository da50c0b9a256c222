package com.calnovia.auth.impl;

import java.io.IOException;
import java.net.URI;
import java.security.SecureRandom;
import java.time.Instant;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

/**
 * Signs a request: it adds a date and a nonce, and an Authorization header that the subclass makes
 * from the string to sign (method, path, query, date, nonce and the body's SHA-256, one a line).
 */
public abstract class SignedRequestAuthenticator implements RequestAuthenticator {

    public static final String DATE_HEADER = "X-Idx-Date";
    public static final String NONCE_HEADER = "X-Idx-Nonce";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void authenticate(HttpUriRequest request) throws IOException {
        // An ISO-8601 instant in UTC.
        String date = Instant.now().toString();
        // 16 random bytes give 22 URL-safe Base64 characters, without padding.
        byte[] nonceBytes = new byte[16];
        random.nextBytes(nonceBytes);
        String nonce = Base64.encodeBase64URLSafeString(nonceBytes);

        HttpEntity entity = request instanceof HttpEntityEnclosingRequest ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
        // A request with no body hashes zero bytes, so every GET carries the same body hash.
        byte[] body = entity != null ? EntityUtils.toByteArray(entity) : new byte[0];
        URI uri = request.getURI();
        // The path and query are taken raw, as sent; a missing query still fills its line with an
        // empty string, so there are always six lines.
        String stringToSign = String.join("\n", request.getMethod(), uri.getRawPath(),
                uri.getRawQuery() != null ? uri.getRawQuery() : "", date, nonce, Base64.encodeBase64String(DigestUtils.sha256(body)));

        // The server rebuilds the string to sign from these headers, so they must hold the same
        // date and nonce as were signed.
        request.setHeader(DATE_HEADER, date);
        request.setHeader(NONCE_HEADER, nonce);
        request.setHeader("Authorization", authorization(stringToSign));
    }

    /**
     * @return the Authorization header value that signs the given string
     */
    protected abstract String authorization(String stringToSign) throws IOException;
}
