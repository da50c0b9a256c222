/*
 * Holds activity statistics under the "statistics/activity" path, but refuses most operations.
 * Every get and getById overload, including the QueryString-taking get, throws
 * UnsupportedOperationException, as does every create, update, block, unblock and archive
 * overload. The constructor registers the entity and collection classes with BaseRepository and
 * sets the two-segment path. Whatever BaseRepository offers beyond these overrides is inherited
 * unchanged, and that inherited surface is the only way an instance of this class can reach the
 * server.
 */
package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Statistic;
import com.calnovia.auth.impl.QueryString;
import com.calnovia.clientSDK.collections.StatisticCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.queryHolders.StatisticQueryHolder;

import java.util.HashMap;

/**
 * No override below takes a StatisticQueryHolder, so inherited methods that accept this query type
 * are left available.
 */
public class StatisticRepository  extends BaseRepository<Statistic, StatisticCollection, StatisticQueryHolder> {
	
	/**
	 * Default constructor
	 */
	public StatisticRepository() {
		// The entity and collection classes go to super as runtime values because generic
		// arguments are erased.
		super(Statistic.class, StatisticCollection.class);
		// The path contains a slash, so it names a nested resource rather than a single segment.
		// Keep both parts when editing it.
		this.setResourcePath("statistics/activity");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#get(java.lang.String)
	 */
	@Override
	public Statistic get(String href) throws IdxRestException {
		// Fetching a single statistic by href is refused before any request is made.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#get(java.lang.String, java.util.HashMap)
	 */
	@Override
	public Statistic get(String href,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header map is never read, because the method throws first.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#getById(java.lang.String)
	 */
	@Override
	public Statistic getById(String id) throws IdxRestException {
		// Lookup by id is refused as well, so no id-based path is ever built.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#getById(java.lang.String, java.util.HashMap)
	 */
	@Override
	public Statistic getById(String id,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// Both getById overloads are overridden, since leaving one would expose the base version
		// through that signature.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#get(java.lang.String, com.calnovia.auth.impl.QueryString)
	 */
	@Override
	public Statistic get(String uri, QueryString queryString)
			throws IdxRestException {
		// The QueryString form of get is refused too. This closes the route that other
		// repositories, such as PolicyRepository, use to send expand and sensitiveData parameters.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#get(java.lang.String, com.calnovia.auth.impl.QueryString, java.util.HashMap)
	 */
	@Override
	public Statistic get(String uri, QueryString queryString,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// This is the three-argument form those repositories reach through super.get; here it
		// fails instead of sending the request.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#create(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Statistic create(Statistic entityToCreate) throws IdxRestException {
		// The header-taking overloads are overridden too, so no call reaches the base write path.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#create(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Statistic create(Statistic entityToCreate,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// Creating statistics is refused whether or not headers are supplied.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#update(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Statistic update(Statistic entityToUpdate) throws IdxRestException {
		// Updates are refused, and the entity argument is never read.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#update(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Statistic update(Statistic entityToUpdate,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header-taking update is overridden too, so neither update signature reaches
		// BaseRepository.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Statistic block(Statistic entityToBlock) throws IdxRestException {
		// Blocking is refused before any request is built.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Statistic block(Statistic entityToBlock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// This matches the plain block overload.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Statistic unblock(Statistic entityToUnblock) throws IdxRestException {
		// Unblocking is refused in the same way as blocking.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Statistic unblock(Statistic entityToUnblock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header map is ignored, because the method throws first.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#archive(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Statistic archive(Statistic entityToArchive) throws IdxRestException {
		// Archiving is refused, and no entity state changes.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#archive(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Statistic archive(Statistic entityToArchive,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// This is the last overridden write, so every create, update, block, unblock and archive
		// signature in this class throws.
		throw new UnsupportedOperationException("Not supported");
	}
}
