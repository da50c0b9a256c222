/*
 * RestCollection specialized to AuthenticationDataHistory elements, with no added state; its
 * constructor only calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.AuthenticationDataHistory;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class AuthenticationDataHistoryCollection extends RestCollection<AuthenticationDataHistory> {

    public AuthenticationDataHistoryCollection() {
        super();
    }
}
