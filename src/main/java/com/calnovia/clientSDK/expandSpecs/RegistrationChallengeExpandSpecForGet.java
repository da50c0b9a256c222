/*
 * Holds eagerly created ExpandSpecItems for the policy and registration of a fetched registration
 * challenge; each getter returns the live instance.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class RegistrationChallengeExpandSpecForGet {

    private ExpandSpecItem policy = new ExpandSpecItem();
    private ExpandSpecItem registration = new ExpandSpecItem();

    public ExpandSpecItem getPolicy() {
        return policy;
    }
    public ExpandSpecItem getRegistration() {
        return registration;
    }
}
