/*
 * RestCollection specialized to Enrollment elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.Enrollment;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class EnrollmentCollection extends RestCollection<Enrollment> {

    public EnrollmentCollection() {
        super();
    }
}
