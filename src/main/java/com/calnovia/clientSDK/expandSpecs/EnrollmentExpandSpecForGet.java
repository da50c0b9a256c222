/*
 * Holds the single expandable relation of a fetched enrollment, its samples, as an eagerly created
 * ExpandSpecItem.
 */
package com.calnovia.clientSDK.expandSpecs;

import com.calnovia.clientSDK.queryHolders.ExpandSpec;
import com.calnovia.clientSDK.queryHolders.ExpandSpecItem;

public class EnrollmentExpandSpecForGet extends ExpandSpec {

    private ExpandSpecItem samples = new ExpandSpecItem();

    public ExpandSpecItem getSamples() {
        return samples;
    }
}
