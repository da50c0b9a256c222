/*
 * Manages Role entities under the "roles" resource through BaseRepository. The constructor passes
 * the entity and collection classes to super and sets the path. Block and unblock, in both the
 * plain and header-taking forms, throw UnsupportedOperationException, and the remaining operations
 * are inherited unchanged.
 */
package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Role;
import com.calnovia.clientSDK.collections.RoleCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.queryHolders.RoleQueryHolder;

import java.util.HashMap;

public class RoleRepository extends BaseRepository<Role, RoleCollection, RoleQueryHolder> {

	/**
	 * Constructor
	 */
	public RoleRepository()
	{
		// The Class objects are passed explicitly because the generic arguments are erased at run
		// time.
		super(Role.class, RoleCollection.class);
		this.setResourcePath("roles");
	}
	
	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Role block(Role entityToBlock) throws IdxRestException {
		// This throws before any request is built, so the entity argument is never inspected.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Role block(Role entityToBlock, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		// Also overridden, so this overload cannot fall through to the base implementation.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Role unblock(Role entityToUnblock) throws IdxRestException {
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Role unblock(Role entityToUnblock, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		throw new UnsupportedOperationException("Not supported");
	}
}
