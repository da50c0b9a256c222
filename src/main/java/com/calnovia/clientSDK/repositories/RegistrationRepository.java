package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Registration;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnovia.auth.impl.QueryString;
import com.calnovia.clientSDK.collections.RegistrationCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.RegistrationExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.RegistrationQueryHolder;

import java.util.HashMap;

/**
 * Repository for registrations, adding a get with an expand specification.
 */
public class RegistrationRepository extends BaseRepository<Registration, RegistrationCollection, RegistrationQueryHolder> {

	/**
	 * Constructor
	 */
	public RegistrationRepository() {
		super(Registration.class, RegistrationCollection.class);
		this.setResourcePath("registrations");
	}
	
	/**
	 * Get a Registration.
	 * 
	 * @param href The href of the Registration
	 * @param expandSpec Expand specification
	 * @return Registration
	 * @throws IdxRestException
	 */
	public Registration get(String href, RegistrationExpandSpecForGet expandSpec)
			throws IdxRestException {
		// Passes null headers, so only default headers are used.
		return get(href, expandSpec, null);
	}
	
	/**
	 * Get a Registration.
	 * 
	 * @param href The href of the Registration
	 * @param expandSpec Expand specification
	 * @param requestSpecificHeaders HashMap of request-specific headers
	 * @return Registration
	 * @throws IdxRestException
	 */
	public Registration get(String href, RegistrationExpandSpecForGet expandSpec, HashMap<String, String> requestSpecificHeaders)
		throws IdxRestException {
		QueryString qs = new QueryString();
		// If expandSpec is null the request carries no "expand" parameter.
		if (expandSpec != null) {
			try {
				qs.put("expand", new ObjectMapper().writeValueAsString(expandSpec));				
			} catch (JsonProcessingException e) {
				// Jackson failures are wrapped so callers only handle IdxRestException.
				throw new IdxRestException("Failed to convert to JSON", e);
			}
		}

		return super.get(href, qs, requestSpecificHeaders);
	}
}
