/*
 * Holds one ExpandSpecItem for each related resource that can be expanded when fetching an
 * application: users, authentication requests, policies, registrations and sponsorships. Every
 * item is created with the object, so no getter returns null, and each getter hands back the same
 * instance so callers configure expansion by changing it in place.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpec;
import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class ApplicationExpandSpecForGet extends ExpandSpec {

    private ExpandSpecItem users = new ExpandSpecItem();
    private ExpandSpecItem authenticationRequests = new ExpandSpecItem();
    private ExpandSpecItem policies = new ExpandSpecItem();
    private ExpandSpecItem registrations = new ExpandSpecItem();
    private ExpandSpecItem sponsorships = new ExpandSpecItem();

    public ExpandSpecItem getUsers() {
        return users;
    }
    public ExpandSpecItem getAuthenticationRequests() {
        return authenticationRequests;
    }
    public ExpandSpecItem getPolicies() {
        return policies;
    }
    public ExpandSpecItem getRegistrations() {
        return registrations;
    }
    public ExpandSpecItem getSponsorships() {
        return sponsorships;
    }
}
