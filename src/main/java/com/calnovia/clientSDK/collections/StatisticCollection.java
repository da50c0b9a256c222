/*
 * RestCollection specialized to Statistic elements; its constructor only calls the superclass
 * constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.RestCollection;
import com.daon.calnovia.rest.model.pojo.Statistic;

public class StatisticCollection extends RestCollection<Statistic> {

    public StatisticCollection() {
        super();
    }

}
