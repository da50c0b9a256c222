/*
 * RestCollection specialized to Role elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.RestCollection;
import com.daon.calnovia.rest.model.pojo.Role;

public class RoleCollection extends RestCollection<Role> {

    public RoleCollection () {
        super();
    }
}
