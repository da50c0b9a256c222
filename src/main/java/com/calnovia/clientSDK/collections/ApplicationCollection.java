/*
 * RestCollection specialized to Application elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.Application;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class ApplicationCollection extends RestCollection<Application> {

    public ApplicationCollection() {
        super();
    }
}
