package com.calnovia.auth.def;

/**
 * A key made of an id and a secret.
 */
public interface ITokenKey extends IApiKey {

    /**
     * BASIC sends the secret as it is; IDX decodes it from Base64.
     */
    String getSecret();
}
