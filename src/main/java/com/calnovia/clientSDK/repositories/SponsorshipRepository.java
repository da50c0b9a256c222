package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.def.IRestResource;
import com.daon.calnovia.rest.model.pojo.Sponsorship;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnovia.auth.impl.QueryString;
import com.calnovia.clientSDK.collections.SponsorshipCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.SponsorshipExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.SensitiveDataSpec;
import com.calnovia.clientSDK.queryHolders.SponsorshipQueryHolder;

import java.util.HashMap;

/**
 * Repository for sponsorships. Adds delete by href and a get with expand and sensitive-data
 * options; block and unblock are disabled.
 */
public class SponsorshipRepository extends BaseRepository<Sponsorship, SponsorshipCollection, SponsorshipQueryHolder> {

	/**
	 * Default constructor
	 */
	public SponsorshipRepository() {
		super(Sponsorship.class, SponsorshipCollection.class);
		this.setResourcePath("sponsorships");
	}
	
	/**
	 * Delete a Sponsorship
	 * 
	 * @param href The href of the Sponsorship
	 * @throws IdxRestException
	 */
	public void delete(String href) 
			throws IdxRestException {
		// Delegates with null headers.
		delete(href, null);
	}
	
	/**
	 * Delete a Sponsorship
	 * 
	 * @param href The href of the Sponsorship
	 * @param requestSpecificHeaders HashMap of headers
	 * @throws IdxRestException
	 */
	public void delete(String href, HashMap<String, String> requestSpecificHeaders) 
			throws IdxRestException {
		// The response is bound to the IRestResource interface, not Sponsorship, and the result is
		// discarded. Errors reach the caller as IdxRestException.
		getRestClient().delete(href, IRestResource.class, requestSpecificHeaders);
	}

	/**
	 * Get a Sponsorship
	 * 
	 * @param href The href of the requested Sponsorship
	 * @param expandSpec The expand specification
	 * @param sensitiveDataSpec The sensitive data specification
	 * @return A Sponsorship instance
	 * @throws IdxRestException
	 */
	public Sponsorship get(String href, SponsorshipExpandSpecForGet expandSpec, SensitiveDataSpec sensitiveDataSpec) 
			throws IdxRestException {
		// Passes null headers to the full overload.
		return get(href, expandSpec, sensitiveDataSpec, null);
	}
	
	/**
	 * Get a Sponsorship
	 * 
	 * @param href The href of the requested Sponsorship
	 * @param expandSpec The expand specification
	 * @param sensitiveDataSpec The sensitive data specification
	 * @param requestSpecificHeaders HashMap of headers
	 * @return A Sponsorship instance
	 * @throws IdxRestException
	 */
	public Sponsorship get(String href, SponsorshipExpandSpecForGet expandSpec, SensitiveDataSpec sensitiveDataSpec, 
			HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		QueryString qs = new QueryString();
		// Omits "expand" when the spec is null.
		if (expandSpec != null) {
			try {
				qs.put("expand", new ObjectMapper().writeValueAsString(expandSpec));				
			} catch (JsonProcessingException e) {
				throw new IdxRestException("Failed to convert to JSON", e);
			}
		}
		// When the spec is present, sensitiveData is always sent, including as "false".
		if (sensitiveDataSpec != null) {
			qs.put("sensitiveData", String.valueOf(sensitiveDataSpec.getSensitiveData()));
		}
		
		return super.get(href, qs, requestSpecificHeaders);
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Sponsorship block(Sponsorship entityToBlock) throws IdxRestException {
		// Block is refused with an unchecked exception; no request is made.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#block(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Sponsorship block(Sponsorship entityToBlock, HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource)
	 */
	@Override
	public Sponsorship unblock(Sponsorship entityToUnblock) throws IdxRestException {
		// Unblock is refused in both overloads too.
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.calnovia.clientSDK.repositories.BaseRepository#unblock(com.daon.calnovia.rest.model.def.IRestResource, java.util.HashMap)
	 */
	@Override
	public Sponsorship unblock(Sponsorship entityToUnblock, HashMap<String, String> requestSpecificHeaders)
			throws IdxRestException {
		throw new UnsupportedOperationException("Not supported");
	}
	
}
