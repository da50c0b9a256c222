/*
 * Stores the id and secret of an id/secret key in mutable fields, which subclasses such as
 * ADCredentialsKey fill through the setters.
 */
package com.calnovia.auth.impl.keys;

import com.calnovia.auth.def.ITokenKey;

/**
 * Holds the id and secret of the id/secret keys.
 */
public abstract class TokenKey implements ITokenKey {

    private String id;
    private String secret;

    @Override
    public String getId() {
        return id;
    }

    /**
     * Both values stay null until set.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
