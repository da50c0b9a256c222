/*
 * Holds one eagerly created ExpandSpecItem for the application of a fetched policy.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class PolicyExpandSpecForGet {

    private ExpandSpecItem application = new ExpandSpecItem();

    public ExpandSpecItem getApplication() {
        return application;
    }
}
