/*
 * RestCollection specialized to Tenant elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.RestCollection;
import com.daon.calnovia.rest.model.pojo.Tenant;

public class TenantCollection extends RestCollection<Tenant> {

    public TenantCollection () {
        super();
    }
}
