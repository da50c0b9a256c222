/*
 * Manages SystemAuthenticatorType entities under the "systemAuthenticatorTypes" resource through
 * BaseRepository. The constructor supplies the entity and collection classes and sets the path.
 * Block and unblock, in plain and header-taking forms, throw UnsupportedOperationException, while
 * reads and the other writes are inherited unchanged.
 */
package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.SystemAuthenticatorType;
import com.calnovia.clientSDK.collections.SystemAuthenticatorTypeCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.queryHolders.SystemAuthenticatorTypeQueryHolder;

import java.util.HashMap;

/**
 * The first two type arguments must agree with the Class objects passed to super below.
 */
public class SystemAuthenticatorTypeRepository extends BaseRepository<SystemAuthenticatorType, SystemAuthenticatorTypeCollection, SystemAuthenticatorTypeQueryHolder> {

	/**
	 * Constructor
	 */
	public SystemAuthenticatorTypeRepository() {
		// Generic arguments are erased, so the classes are handed over explicitly.
		super(SystemAuthenticatorType.class, SystemAuthenticatorTypeCollection.class);
		// The path is set before any inherited method can run on this instance.
		this.setResourcePath("systemAuthenticatorTypes");
	}
	
	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public SystemAuthenticatorType block(SystemAuthenticatorType entityToBlock)
			throws IdxRestException {
		// This throws before any request is built, so the entity is never inspected.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public SystemAuthenticatorType block(SystemAuthenticatorType entityToBlock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// Overridden as well, so the header-taking signature cannot reach the base version.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public SystemAuthenticatorType unblock(SystemAuthenticatorType entityToUnblock)
			throws IdxRestException {
		// Unblocking is refused just like blocking.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public SystemAuthenticatorType unblock(SystemAuthenticatorType entityToUnblock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header map is never read, because the method throws first.
		throw new UnsupportedOperationException("Not supported");
	}
}
