/*
 * Manages Tenant entities under the "tenants" resource. It overrides nothing, so every operation
 * comes unchanged from BaseRepository.
 */
package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Tenant;
import com.calnovia.clientSDK.collections.TenantCollection;
import com.calnovia.clientSDK.queryHolders.TenantQueryHolder;

public class TenantRepository  extends BaseRepository<Tenant, TenantCollection, TenantQueryHolder> {

	/**
	 * Default constructor
	 */
	public TenantRepository() {
		super(Tenant.class, TenantCollection.class);
		this.setResourcePath("tenants");
	}
}
