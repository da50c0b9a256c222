/*
 * Serves AuthenticatorType entities from the "metadata" resource through BaseRepository. The
 * constructor hands the entity and collection classes to super and sets the resource path. Every
 * create, update, archive, block and unblock overload, plain or header-taking, is overridden to
 * throw UnsupportedOperationException before any request is made. Operations not overridden here,
 * such as get, keep BaseRepository's behaviour.
 */
package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.AuthenticatorType;
import com.calnovia.clientSDK.collections.AuthenticatorTypeCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.queryHolders.AuthenticatorTypeQueryHolder;

import java.util.HashMap;

/**
 * The first two type arguments correspond to the Class objects the constructor passes to super, so
 * change them together.
 */
public class MetadataRepository extends BaseRepository<AuthenticatorType, AuthenticatorTypeCollection, AuthenticatorTypeQueryHolder> {

	/**
	 * Default constructor
	 */
	public MetadataRepository() {
		// Java requires the super call to come first. The classes are passed as runtime values
		// because generic type arguments are erased and cannot be recovered at run time.
		super(AuthenticatorType.class, AuthenticatorTypeCollection.class);
		// The path is set in the constructor so it is in place before any inherited method can run
		// on this instance.
		this.setResourcePath("metadata");
	}
	
	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#update(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public AuthenticatorType update(AuthenticatorType entityToUpdate)
			throws IdxRestException {
		// The declared IdxRestException is never thrown here. The failure is the unchecked
		// UnsupportedOperationException, so the compiler does not force callers to handle it.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#update(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public AuthenticatorType update(AuthenticatorType entityToUpdate,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header-taking overload is refused as well. Overriding only one of the pair would
		// leave the other signature with BaseRepository's behaviour.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#create(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public AuthenticatorType create(AuthenticatorType entityToCreate)
			throws IdxRestException {
		// Creation fails before the entity is touched, so callers get this exception even when
		// they pass null.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#create(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public AuthenticatorType create(AuthenticatorType entityToCreate,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header map is never read, because the method throws first.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#archive(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public AuthenticatorType archive(AuthenticatorType entityToArchive)
			throws IdxRestException {
		// Archiving is refused, and no entity state is read or changed.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#archive(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public AuthenticatorType archive(AuthenticatorType entityToArchive,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// This matches the plain archive overload, so neither signature reaches the base
		// implementation.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public AuthenticatorType block(AuthenticatorType entityToBlock)
			throws IdxRestException {
		// Blocking is refused before any request is built.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public AuthenticatorType block(AuthenticatorType entityToBlock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header-taking form is overridden too, which keeps the block pair consistent.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public AuthenticatorType unblock(AuthenticatorType entityToUnblock)
			throws IdxRestException {
		// Unblocking is refused in the same way as blocking.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public AuthenticatorType unblock(AuthenticatorType entityToUnblock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// This is the last write overload. With it overridden, every create, update, archive,
		// block and unblock signature here throws.
		throw new UnsupportedOperationException("Not supported");
	}
}
