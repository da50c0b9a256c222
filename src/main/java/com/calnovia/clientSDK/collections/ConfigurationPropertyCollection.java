/*
 * RestCollection specialized to ConfigurationProperty elements, adding no state; its constructor
 * only calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.ConfigurationProperty;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class ConfigurationPropertyCollection extends RestCollection<ConfigurationProperty> {

    public ConfigurationPropertyCollection() {
        super();
    }
}
