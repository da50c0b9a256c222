/*
 * RestCollection specialized to Audit elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.Audit;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class AuditCollection extends RestCollection<Audit> {

    public AuditCollection() {
        super();
    }
}
