/*
 * RestCollection specialized to DataSample elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.DataSample;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class DataSampleCollection extends RestCollection<DataSample> {

    public DataSampleCollection() {
        super();
    }
}
