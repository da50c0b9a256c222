/*
 * RestCollection specialized to Sponsorship elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.RestCollection;
import com.daon.calnovia.rest.model.pojo.Sponsorship;

public class SponsorshipCollection extends RestCollection<Sponsorship> {

    public SponsorshipCollection() {
        super();
    }
}
