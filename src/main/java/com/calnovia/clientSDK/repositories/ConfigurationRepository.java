package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.ConfigurationProperty;
import com.calnovia.clientSDK.collections.ConfigurationPropertyCollection;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

/**
 * Configuration property repository with no overrides. All base operations are available under "configuration".
 */
public class ConfigurationRepository extends BaseRepository<ConfigurationProperty, ConfigurationPropertyCollection, QueryHolder> {

	/**
	 * Default constructor
	 */
	public ConfigurationRepository() {
		super(ConfigurationProperty.class, ConfigurationPropertyCollection.class);
		// The path is singular; the system test expects a create here logged as "POST
		// /configuration".
		this.setResourcePath("configuration");
	}
}
