/*
 * RestCollection specialized to User elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.RestCollection;
import com.daon.calnovia.rest.model.pojo.User;

public class UserCollection extends RestCollection<User> {

    public UserCollection () {
        super();
    }
}
