/*
 * RestCollection specialized to FidoAAIDStatistic elements, adding no state; its constructor only
 * calls the superclass constructor.
 */
package com.calnovia.clientSDK.collections;

import com.daon.calnovia.rest.model.pojo.FidoAAIDStatistic;
import com.daon.calnovia.rest.model.pojo.RestCollection;

public class FidoAAIDStatisticCollection extends RestCollection<FidoAAIDStatistic> {

    public FidoAAIDStatisticCollection() {
        super();
    }
}
