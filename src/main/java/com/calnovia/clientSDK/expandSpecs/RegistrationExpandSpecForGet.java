/*
 * Holds eagerly created ExpandSpecItems for the application, user and authentication requests of a
 * fetched registration. The getters return the same instances, so expansion is set by changing
 * them in place.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class RegistrationExpandSpecForGet {

    private ExpandSpecItem application = new ExpandSpecItem();
    private ExpandSpecItem user = new ExpandSpecItem();
    private ExpandSpecItem authenticationRequests = new ExpandSpecItem();

    public ExpandSpecItem getApplication() {
        return application;
    }
    public ExpandSpecItem getUser() {
        return user;
    }
    public ExpandSpecItem getAuthenticationRequests() {
        return authenticationRequests;
    }
}
