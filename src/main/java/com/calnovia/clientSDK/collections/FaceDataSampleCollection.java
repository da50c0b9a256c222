/*
 * RestCollection specialized to FaceDataSample elements, adding no state; its constructor only
 * calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.FaceDataSample;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class FaceDataSampleCollection extends RestCollection<FaceDataSample> {

    public FaceDataSampleCollection() {
        super();
    }
}
