/*
 * RestCollection specialized to Policy elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.Policy;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class PolicyCollection extends RestCollection<Policy> {

    public PolicyCollection() {
        super();
    }
}
