/*
 * Holds one ExpandSpecItem for each collection related to a fetched user: applications,
 * authentication requests, authenticators, registrations, registration challenges, sponsorships
 * and enrollments. Every item is created with the spec, so no getter returns null. Each getter
 * returns the live instance, so callers choose what to expand by modifying the returned items, not
 * by replacing them.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpec;
import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class UserExpandSpecForGet extends ExpandSpec {

    private ExpandSpecItem applications = new ExpandSpecItem();
    private ExpandSpecItem authenticationRequests = new ExpandSpecItem();
    private ExpandSpecItem authenticators = new ExpandSpecItem();
    private ExpandSpecItem registrations = new ExpandSpecItem();
    private ExpandSpecItem registrationChallenges = new ExpandSpecItem();
    private ExpandSpecItem sponsorships = new ExpandSpecItem();
    private ExpandSpecItem enrollments = new ExpandSpecItem();

    public ExpandSpecItem getApplications() {
        return applications;
    }
    public ExpandSpecItem getAuthenticationRequests() {
        return authenticationRequests;
    }
    public ExpandSpecItem getAuthenticators() {
        return authenticators;
    }
    public ExpandSpecItem getRegistrations() {
        return registrations;
    }
    public ExpandSpecItem getRegistrationChallenges() {
        return registrationChallenges;
    }
    public ExpandSpecItem getSponsorships() {
        return sponsorships;
    }
    public ExpandSpecItem getEnrollments() { return enrollments; }
}
