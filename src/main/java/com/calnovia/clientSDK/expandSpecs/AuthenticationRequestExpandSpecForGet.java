/*
 * Holds one ExpandSpecItem for each relation that can be expanded when fetching an authentication
 * request: application, policy, user, registration and samples. All items exist from construction,
 * and each getter returns the live instance, so a caller changes expansion by modifying the
 * returned item rather than by replacing it.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpec;
import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class AuthenticationRequestExpandSpecForGet extends ExpandSpec {

    private ExpandSpecItem application = new ExpandSpecItem();
    private ExpandSpecItem policy = new ExpandSpecItem();
    private ExpandSpecItem user = new ExpandSpecItem();
    private ExpandSpecItem registration = new ExpandSpecItem();
    private ExpandSpecItem samples = new ExpandSpecItem();

    public ExpandSpecItem getApplication() {
        return application;
    }
    public ExpandSpecItem getRegistration() {
        return registration;
    }
    public ExpandSpecItem getUser() {
        return user;
    }
    public ExpandSpecItem getPolicy() {
        return policy;
    }
    public ExpandSpecItem getSamples() {
        return samples;
    }
}
