/*
 * RestCollection specialized to SystemAuthenticatorType elements, adding no state; its constructor
 * only calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.RestCollection;
import com.daon.calnovia.rest.model.pojo.SystemAuthenticatorType;

public class SystemAuthenticatorTypeCollection extends RestCollection<SystemAuthenticatorType> {

    public SystemAuthenticatorTypeCollection () {
        super();
    }
}
