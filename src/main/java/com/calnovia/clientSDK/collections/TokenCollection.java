/*
 * RestCollection specialized to Token elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.RestCollection;
import com.daon.calnovia.rest.model.pojo.Token;

public class TokenCollection extends RestCollection<Token> {

    public TokenCollection () {
        super();
    }
}
