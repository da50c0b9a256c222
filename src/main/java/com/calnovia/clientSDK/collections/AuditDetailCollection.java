/*
 * RestCollection specialized to AuditDetail elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.AuditDetail;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class AuditDetailCollection extends RestCollection<AuditDetail> {

    public AuditDetailCollection() {
        super();
    }
}
