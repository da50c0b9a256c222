/*
 * RestCollection specialized to AuthenticationRequest elements, adding no state; its constructor
 * only calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.AuthenticationRequest;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class AuthenticationRequestCollection extends RestCollection<AuthenticationRequest> {

    public AuthenticationRequestCollection() {
        super();
    }
}
