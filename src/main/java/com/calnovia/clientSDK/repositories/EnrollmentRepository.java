package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.pojo.Enrollment;
import com.calnovia.clientSDK.collections.EnrollmentCollection;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.expandSpecs.EnrollmentExpandSpecForGet;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

import java.util.HashMap;

/**
 * Repository for enrollments, adding a get with an expand specification.
 */
public class EnrollmentRepository extends BaseRepository<Enrollment, EnrollmentCollection, QueryHolder> {

	/**
	 * Default constructor
	 */
	public EnrollmentRepository() {
		super(Enrollment.class, EnrollmentCollection.class);
		// Collection calls use baseUrl + "/enrollments"; get, update, archive and block use each
		// enrollment's href.
		this.setResourcePath("enrollments");
	}

	/**
	 * Get an Enrollment.
	 * 
	 * @param href The href of the Enrollment
	 * @param expandSpec Expand specification
	 * @return Enrollment
	 * @throws IdxRestException
	 */
	public Enrollment get(String href, EnrollmentExpandSpecForGet expandSpec)
			throws IdxRestException {
		// Null headers; the EnrollmentExpandSpecForGet type selects this class's overload, not the
		// QueryString one.
		return get(href, expandSpec, null);
	}

	/**
	 * Get an Enrollment.
	 * 
	 * @param href The href of the Enrollment
	 * @param expandSpec Expand specification
	 * @param requestSpecificHeaders HashMap of request-specific headers
	 * @return Enrollment
	 * @throws IdxRestException
	 */
	public Enrollment get(String href, EnrollmentExpandSpecForGet expandSpec, HashMap<String, String> requestSpecificHeaders)
		throws IdxRestException {
		// A null spec sends no "expand" parameter; otherwise the spec goes as JSON.
		return getExpanded(href, expandSpec, requestSpecificHeaders);
	}
}
