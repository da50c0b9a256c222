/*
 * Holds one ExpandSpecItem each for the user, application, authenticator type and registration of
 * a fetched authenticator. They are created eagerly, and the getters return the same instances for
 * callers to modify in place.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class AuthenticatorExpandSpecForGet {

    private ExpandSpecItem user = new ExpandSpecItem();
    private ExpandSpecItem application = new ExpandSpecItem();
    private ExpandSpecItem authenticatorType = new ExpandSpecItem();
    private ExpandSpecItem registration = new ExpandSpecItem();

    public ExpandSpecItem getUser() {
        return user;
    }
    public ExpandSpecItem getApplication() {
        return application;
    }
    public ExpandSpecItem getAuthenticatorType() {
        return authenticatorType;
    }
    public ExpandSpecItem getRegistration() {
        return registration;
    }
}
