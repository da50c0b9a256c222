/*
 * Handles Token entities under the "tokens" resource. The constructor registers the entity and
 * collection classes with BaseRepository and sets the path. Update, block and unblock, in plain
 * and header-taking forms, throw UnsupportedOperationException. get, getById, list and archive are
 * left to BaseRepository here, although SessionTokenRepository refuses them with a message naming
 * this class.
 */
package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Token;
import com.calnovia.clientSDK.collections.TokenCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.queryHolders.TokenQueryHolder;

import java.util.HashMap;

public class TokenRepository extends BaseRepository<Token, TokenCollection, TokenQueryHolder> {

	/**
	 * Default constructor
	 */
	public TokenRepository() {
		// The classes are passed explicitly because generic arguments are erased at run time.
		super(Token.class, TokenCollection.class);
		// This path differs from SessionTokenRepository's "sessionTokens", even though both
		// repositories use the same Token entity.
		this.setResourcePath("tokens");
	}
	
	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#update(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Token update(Token entityToUpdate) throws IdxRestException {
		// Update is refused here too, even though SessionTokenRepository's update message points
		// callers to this class.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#update(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Token update(Token entityToUpdate,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header-taking update is overridden as well, so neither signature reaches
		// BaseRepository.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Token block(Token entityToBlock) throws IdxRestException {
		// Blocking is refused before any request is built.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Token block(Token entityToBlock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// The header map is never read, because the method throws first.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Token unblock(Token entityToUnblock) throws IdxRestException {
		// Unblocking is refused in the same way as blocking.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Token unblock(Token entityToUnblock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		// With this override, every block and unblock signature here throws.
		throw new UnsupportedOperationException("Not supported");
	}
}
