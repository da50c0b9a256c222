package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.FidoAAIDStatistic;
import com.calnovia.clientSDK.collections.FidoAAIDStatisticCollection;
import com.calnovia.clientSDK.queryHolders.StatisticQueryHolder;

/**
 * FIDO AAID statistic repository with no overrides. All base operations are available under "statistics/fidoAAID".
 */
public class FidoAAIDStatisticRepository extends BaseRepository<FidoAAIDStatistic, FidoAAIDStatisticCollection, StatisticQueryHolder> {

	/**
	 * Default constructor
	 */
	public FidoAAIDStatisticRepository() {
		super(FidoAAIDStatistic.class, FidoAAIDStatisticCollection.class);
		// The path holds a slash, so the collection sits two segments below the base: baseUrl +
		// "/statistics/fidoAAID".
		this.setResourcePath("statistics/fidoAAID");
	}
}
