package com.calnovia.auth.impl.keys;

/**
 * A directory user name and password. Requests are sent with BASIC authentication, and the
 * factories exchange it for a session key.
 */
public class ADCredentialsKey extends TokenKey {

    /**
     * The user name is the id and the password the secret.
     */
    public ADCredentialsKey(String userName, String password) {
        setId(userName);
        setSecret(password);
    }
}
