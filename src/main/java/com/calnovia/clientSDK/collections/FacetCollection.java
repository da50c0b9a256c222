/*
 * RestCollection specialized to FIDOFacets elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.FIDOFacets;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class FacetCollection extends RestCollection<FIDOFacets> {

    public FacetCollection () {
        super();
    }
}
