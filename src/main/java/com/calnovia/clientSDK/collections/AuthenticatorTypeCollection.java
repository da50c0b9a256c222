/*
 * RestCollection specialized to AuthenticatorType elements, adding no state; its constructor only
 * calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.AuthenticatorType;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class AuthenticatorTypeCollection extends RestCollection<AuthenticatorType> {

    public AuthenticatorTypeCollection () {
        super();
    }
}
