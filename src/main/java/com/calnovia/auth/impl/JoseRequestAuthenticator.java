/*
 * Makes the JOSE Authorization header: the string to sign becomes the payload of a JWS whose
 * header names the algorithm and the key id as kid. The key's private key signs it with
 * RSASSASigner, and the JWS goes out in compact form. RS256 is used until setCurrentAlgorithm
 * picks another.
 */
package com.calnovia.auth.impl;

import com.calnovia.auth.impl.keys.AsymmetricApiKey;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.RSASSASigner;

import java.io.IOException;

/**
 * Signs with a compact JWS whose payload is the string to sign and whose kid is the key id.
 */
public class JoseRequestAuthenticator extends SignedRequestAuthenticator {

    private final AsymmetricApiKey apiKey;
    private JWSAlgorithm currentAlgorithm = JWSAlgorithm.RS256;

    public JoseRequestAuthenticator(AsymmetricApiKey apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * The algorithm must be an RSA signature one that RSASSASigner supports, or signing fails with
     * a JOSEException.
     */
    public void setCurrentAlgorithm(JWSAlgorithm currentAlgorithm) {
        this.currentAlgorithm = currentAlgorithm;
    }

    @Override
    protected String authorization(String stringToSign) throws IOException {
        JWSObject jws = new JWSObject(new JWSHeader.Builder(currentAlgorithm).keyID(apiKey.getId()).build(), new Payload(stringToSign));
        try {
            jws.sign(new RSASSASigner(apiKey.getPrivateKey()));
        } catch (JOSEException e) {
            // Wrapping keeps a signing failure within the IOException that authenticate declares.
            throw new IOException("Failed to sign the request", e);
        }
        // The compact form is header, payload and signature, each Base64URL-encoded and joined by
        // dots.
        return "JOSE " + jws.serialize();
    }
}
