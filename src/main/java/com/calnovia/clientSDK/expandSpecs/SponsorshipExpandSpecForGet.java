/*
 * Holds eagerly created ExpandSpecItems for the application and policy of a fetched sponsorship,
 * both returned by reference.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class SponsorshipExpandSpecForGet {

    private ExpandSpecItem application = new ExpandSpecItem();
    private ExpandSpecItem policy = new ExpandSpecItem();

    public ExpandSpecItem getApplication() {
        return application;
    }
    public ExpandSpecItem getPolicy() {
        return policy;
    }
}
