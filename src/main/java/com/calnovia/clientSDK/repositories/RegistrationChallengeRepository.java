package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.RegistrationChallenge;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnovia.auth.impl.QueryString;
import com.calnovia.clientSDK.collections.RegistrationChallengeCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.RegistrationChallengeExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.QueryHolder;
import com.calnovia.clientSDK.queryHolders.RegistrationChallengeDataSpec;
import com.calnovia.clientSDK.queryHolders.SensitiveDataSpec;

import java.util.HashMap;

/**
 * Repository for registration challenges. It uses the generic QueryHolder, and block and unblock
 * are disabled.
 */
public class RegistrationChallengeRepository extends BaseRepository<RegistrationChallenge, RegistrationChallengeCollection, QueryHolder> {

	/**
	 * Constructor
	 */
	public RegistrationChallengeRepository() {
		super(RegistrationChallenge.class, RegistrationChallengeCollection.class);
		this.setResourcePath("registrationChallenges");
	}
	
	/**
	 * Get a RegistrationChallenge.
	 * 
	 * @param href The href of the RegistrationChallenge
	 * @param expandSpec The expand specification
	 * @param sensitiveDataSpec The sensitive data specification
	 * @return A RegistrationChallenge
	 * @throws IdxRestException
	 */
	public RegistrationChallenge get(String href, RegistrationChallengeExpandSpecForGet expandSpec, SensitiveDataSpec sensitiveDataSpec) 
			throws IdxRestException {
		// Delegates with null headers.
		return get(href, expandSpec, sensitiveDataSpec, null);
	}
	
	/**
	 * Get a RegistrationChallenge.
	 * 
	 * @param href The href of the RegistrationChallenge
	 * @param expandSpec The expand specification
	 * @param sensitiveDataSpec The sensitive data specification
	 * @param requestSpecificHeaders HashMap of request-specific headers
	 * @return A RegistrationChallenge
	 * @throws IdxRestException
	 */
	public RegistrationChallenge get(String href, RegistrationChallengeExpandSpecForGet expandSpec, SensitiveDataSpec sensitiveDataSpec, 
			HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		// Same expand handling as the other repositories; an absent spec adds no parameter.
		QueryString qs = new QueryString();
		if (expandSpec != null) {
			try {
				qs.put("expand", new ObjectMapper().writeValueAsString(expandSpec));				
			} catch (JsonProcessingException e) {
				throw new IdxRestException("Failed to convert to JSON", e);
			}
		}
		// With a SensitiveDataSpec, the flag is always sent, whether true or false.
		if (sensitiveDataSpec != null) {
			// String.valueOf turns the flag into "true" or "false".
			qs.put("sensitiveData", String.valueOf(sensitiveDataSpec.getSensitiveData()));
		}
		
		return super.get(href, qs, requestSpecificHeaders);
	}
	
	/**
	 * Get a RegistrationChallenge.
	 * 
	 * @param href The href of the RegistrationChallenge
	 * @param expandSpec The expand specification
	 * @param dataSpec The data specification
	 * @return A RegistrationChallenge
	 * @throws IdxRestException
	 */
	public RegistrationChallenge get(String href, RegistrationChallengeExpandSpecForGet expandSpec, RegistrationChallengeDataSpec dataSpec) 
			throws IdxRestException {
		// The argument type decides which overload runs. A null literal for the third argument is
		// ambiguous between the two specs and needs a cast.
		return get(href, expandSpec, dataSpec, null);
	}
	
	/**
	 * Get a RegistrationChallenge.
	 * 
	 * @param href The href of the RegistrationChallenge
	 * @param expandSpec The expand specification
	 * @param dataSpec The data specification
	 * @param requestSpecificHeaders HashMap of request-specific headers
	 * @return A RegistrationChallenge
	 * @throws IdxRestException
	 */
	public RegistrationChallenge get(String href, RegistrationChallengeExpandSpecForGet expandSpec, RegistrationChallengeDataSpec dataSpec, 
			HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		QueryString qs = new QueryString();
		if (expandSpec != null) {
			try {
				qs.put("expand", new ObjectMapper().writeValueAsString(expandSpec));				
			} catch (JsonProcessingException e) {
				throw new IdxRestException("Failed to convert to JSON", e);
			}
		}
		// With a data spec, each flag is sent only when true. A false flag leaves the parameter
		// out instead of sending "false", unlike the SensitiveDataSpec overload.
		if (dataSpec != null) {
			if (dataSpec.getSensitiveData()) {
				qs.put("sensitiveData", String.valueOf(dataSpec.getSensitiveData()));
			}
			// includeAuthData is independent of sensitiveData; either, both or neither may be
			// sent.
			if (dataSpec.getIncludeAuthData()) {
				qs.put("includeAuthData", String.valueOf(dataSpec.getIncludeAuthData()));
			}
		}
		
		return super.get(href, qs, requestSpecificHeaders);
	}
	
	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public RegistrationChallenge block(RegistrationChallenge entityToBlock)
			throws IdxRestException {
		// The unchecked exception is thrown before any request is sent.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public RegistrationChallenge block(RegistrationChallenge entityToBlock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public RegistrationChallenge unblock(RegistrationChallenge entityToUnblock)
			throws IdxRestException {
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public RegistrationChallenge unblock(RegistrationChallenge entityToUnblock,
			HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Not supported");
	}
}
