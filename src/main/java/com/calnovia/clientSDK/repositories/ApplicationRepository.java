package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Application;
import com.calnovia.clientSDK.collections.ApplicationCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.ApplicationExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

import java.util.HashMap;

/**
 * Repository for applications, adding a get with an expand specification.
 */
public class ApplicationRepository extends BaseRepository<Application, ApplicationCollection, QueryHolder> {

	/**
	 * Default constructor
	 */
	public ApplicationRepository() {
		super(Application.class, ApplicationCollection.class);
		// The path is relative; calls address baseUrl + "/applications" once init or setBaseUrl
		// has set the base.
		this.setResourcePath("applications");
	}

	/**
	 * Get an Application.
	 * 
	 * @param href The href of the Application
	 * @param expandSpec Expand specification
	 * @return Application
	 * @throws IdxRestException
	 */
	public Application get(String href, ApplicationExpandSpecForGet expandSpec)
			throws IdxRestException {
		// The typed expandSpec picks the expand overload, not the QueryString one in
		// BaseRepository.
		return get(href, expandSpec, null);
	}

	/**
	 * Get an Application.
	 * 
	 * @param href The href of the Application
	 * @param expandSpec Expand specification
	 * @param requestSpecificHeaders HashMap of request-specific headers
	 * @return Application
	 * @throws IdxRestException
	 */
	public Application get(String href, ApplicationExpandSpecForGet expandSpec, HashMap<String, String> requestSpecificHeaders)
		throws IdxRestException {
		// A null expandSpec adds no "expand" parameter, so this acts as a plain get.
		return getExpanded(href, expandSpec, requestSpecificHeaders);
	}
}
