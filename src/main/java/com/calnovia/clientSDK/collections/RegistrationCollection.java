/*
 * RestCollection specialized to Registration elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.Registration;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class RegistrationCollection extends RestCollection<Registration> {

    public RegistrationCollection() {
        super();
    }
}
