/*
 * RestCollection specialized to Authenticator elements, adding no state; its constructor only
 * calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.Authenticator;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class AuthenticatorCollection extends RestCollection<Authenticator> {

    public AuthenticatorCollection () {
        super();
    }
}
