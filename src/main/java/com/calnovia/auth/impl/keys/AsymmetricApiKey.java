package com.calnovia.auth.impl.keys;

import com.calnovia.auth.def.IApiKey;

import java.security.PrivateKey;

/**
 * A key id and the private key whose public half the server holds. Requests are signed with JOSE.
 */
public class AsymmetricApiKey implements IApiKey {

    /**
     * Sent as the kid of each JWS.
     */
    private final String id;
    private final PrivateKey privateKey;

    /**
     * No secret is held, so this key is not an ITokenKey.
     */
    public AsymmetricApiKey(String id, PrivateKey privateKey) {
        this.id = id;
        this.privateKey = privateKey;
    }

    @Override
    public String getId() {
        return id;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }
}
