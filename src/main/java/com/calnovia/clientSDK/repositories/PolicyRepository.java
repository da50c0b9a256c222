package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Policy;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnovia.auth.impl.QueryString;
import com.calnovia.clientSDK.collections.PolicyCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.PolicyExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.PolicyQueryHolder;

import java.util.HashMap;

/**
 * Repository for policies, adding a get that accepts an expand specification.
 */
public class PolicyRepository extends BaseRepository<Policy, PolicyCollection, PolicyQueryHolder> {

	/**
	 * Constructor
	 */
	public PolicyRepository() {
		super(Policy.class, PolicyCollection.class);
		// All relative requests go under the "policies" path.
		this.setResourcePath("policies");
	}
	
	/**
	 * Get a Policy.
	 * 
	 * @param href The href of the Policy
	 * @param expandSpec Expand specification
	 * @return Policy
	 * @throws IdxRestException
	 */
	public Policy get(String href, PolicyExpandSpecForGet expandSpec)
			throws IdxRestException {
		// A null header map is passed on, so no request-specific headers are added.
		return get(href, expandSpec, null);
	}
	
	/**
	 * Get a Policy.
	 * 
	 * @param href The href of the Policy
	 * @param expandSpec Expand specification
	 * @param requestSpecificHeaders HashMap of request-specific headers
	 * @return Policy
	 * @throws IdxRestException
	 */
	public Policy get(String href, PolicyExpandSpecForGet expandSpec, HashMap<String, String> requestSpecificHeaders)
		throws IdxRestException {
		// A fresh query string is built on each call, so nothing carries over between requests.
		QueryString qs = new QueryString();
		// With a null spec no "expand" parameter is sent and the plain resource is returned.
		if (expandSpec != null) {
			try {
				// The spec is serialized to JSON and sent as the value of a single "expand" query
				// parameter.
				qs.put("expand", new ObjectMapper().writeValueAsString(expandSpec));				
			} catch (JsonProcessingException e) {
				// Serialization failure is rethrown as the SDK's checked exception, with the cause
				// kept.
				throw new IdxRestException("Failed to convert to JSON", e);
			}
		}

		return super.get(href, qs, requestSpecificHeaders);
	}
}
