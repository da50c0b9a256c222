package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Audit;
import com.calnovia.clientSDK.collections.AuditCollection;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

/**
 * Audit repository with no overrides. All base operations are available under "audits".
 */
public class AuditRepository extends BaseRepository<Audit, AuditCollection, QueryHolder> {

	/**
	 * Default constructor
	 */
	public AuditRepository() {
		super(Audit.class, AuditCollection.class);
		// Lists take a plain QueryHolder; the system test expects them logged as "GET /audits".
		this.setResourcePath("audits");
	}
}
