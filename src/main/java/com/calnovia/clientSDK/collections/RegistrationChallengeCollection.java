/*
 * RestCollection specialized to RegistrationChallenge elements, adding no state; its constructor
 * only calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.RegistrationChallenge;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class RegistrationChallengeCollection extends RestCollection<RegistrationChallenge> {
    public RegistrationChallengeCollection() {
        super();
    }
}
