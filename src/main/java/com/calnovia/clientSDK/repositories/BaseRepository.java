/*
 * Gives each typed repository one set of REST calls over a single RestClient. Create and list
 * address the collection URL built from baseUrl and resourcePath, while update, get and the state
 * changes address the resource's own href or a path under it, so they need a resource the server
 * has already returned. Subclasses pass their resource and collection classes and set resourcePath
 * in their constructors, and init then supplies the client and base URL. Until a base URL is set,
 * collection URLs begin with "null/", because string concatenation turns the null field into that
 * text.
 */
package com.calnovia.clientSDK.repositories;

import com.daon.calnovia.rest.model.def.IRestResource;
import com.daon.calnovia.rest.model.pojo.RestCollection;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnovia.auth.impl.QueryString;
import com.calnovia.clientSDK.base.RestClient;
import com.calnovia.clientSDK.exceptions.IdxRestException;
import com.calnovia.clientSDK.queryHolders.QueryHolder;

import java.util.HashMap;

/**
 * The operations every repository offers on its collection, found at baseUrl + "/" +
 * resourcePath. Calls on one resource go to its href. Each overload without headers passes null
 * headers to the one with them.
 *
 * @param <T> the resource
 * @param <C> the collection the list operations answer
 * @param <Q> the query holder of the list operations
 */
public class BaseRepository<T extends IRestResource, C extends RestCollection<T>, Q extends QueryHolder> {

	/**
	 * Every single-resource call decodes its reply into this class, while list calls decode into
	 * collectionClass.
	 */
	private final Class<T> entityClass;
	private final Class<C> collectionClass;
	/**
	 * A fresh repository already holds a client, which init replaces.
	 */
	private RestClient restClient = new RestClient();
	/**
	 * Set by init or setBaseUrl; resourcePath is set in the subclass constructor, for example
	 * "audits".
	 */
	private String baseUrl;
	private String resourcePath;

	public BaseRepository(Class<T> entityClass, Class<C> collectionClass) {
		this.entityClass = entityClass;
		this.collectionClass = collectionClass;
	}

	/**
	 * Replaces the default client, so any call made before init goes through that default client.
	 */
	public void init(RestClient restClient, String baseUrl) {
		this.restClient = restClient;
		this.baseUrl = baseUrl;
	}

	public RestClient getRestClient() {
		return restClient;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	protected String getCollectionUrl() {
		return baseUrl + "/" + resourcePath;
	}

	public T create(T entityToCreate) throws IdxRestException {
		return create(entityToCreate, null);
	}

	public T create(T entityToCreate, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return restClient.post(entityToCreate, getCollectionUrl(), entityClass, requestSpecificHeaders);
	}

	public T update(T entityToUpdate) throws IdxRestException {
		return update(entityToUpdate, null);
	}

	/**
	 * Posts to the entity's own href rather than to the collection, so the entity must already
	 * carry the href the server assigned.
	 */
	public T update(T entityToUpdate, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return restClient.post(entityToUpdate, entityToUpdate.getHref(), entityClass, requestSpecificHeaders);
	}

	/**
	 * The cast picks the header overload, since a bare null would match both the HashMap and the
	 * QueryString overloads and fail to compile.
	 */
	public T get(String href) throws IdxRestException {
		return get(href, (HashMap<String, String>) null);
	}

	public T get(String href, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return get(href, null, requestSpecificHeaders);
	}

	public T get(String uri, QueryString queryString) throws IdxRestException {
		return get(uri, queryString, null);
	}

	public T get(String uri, QueryString queryString, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return restClient.get(queryString, uri, entityClass, requestSpecificHeaders);
	}

	/**
	 * Gets with an expand specification, sent in JSON as the "expand" parameter when not null.
	 */
	protected T getExpanded(String href, Object expandSpec, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		// Starts empty, so a null expandSpec makes this a get with no expand parameter.
		QueryString qs = new QueryString();
		if (expandSpec != null) {
			try {
				// Jackson writes the spec object as JSON text; a failure is rethrown as
				// IdxRestException, so callers handle a single exception type.
				qs.put("expand", new ObjectMapper().writeValueAsString(expandSpec));
			} catch (JsonProcessingException e) {
				throw new IdxRestException("Failed to convert to JSON", e);
			}
		}
		return get(href, qs, requestSpecificHeaders);
	}

	public T getById(String id) throws IdxRestException {
		return getById(id, null);
	}

	public T getById(String id, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return get(getCollectionUrl() + "/" + id, requestSpecificHeaders);
	}

	public C list(Q queryHolder) throws IdxRestException {
		return list(queryHolder, null);
	}

	public C list(Q queryHolder, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return list(getCollectionUrl(), queryHolder, requestSpecificHeaders);
	}

	public C list(String collectionUri, Q queryHolder) throws IdxRestException {
		return list(collectionUri, queryHolder, null);
	}

	/**
	 * Lists any collection URI, not only this repository's own, and still decodes the reply into
	 * collectionClass.
	 */
	public C list(String collectionUri, Q queryHolder, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return restClient.list(queryHolder, collectionUri, collectionClass, requestSpecificHeaders);
	}

	public T archive(T entityToArchive) throws IdxRestException {
		return archive(entityToArchive, null);
	}

	public T archive(T entityToArchive, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		// Archives by posting no body to the "archived" path under the resource's href, and
		// decodes the reply as T.
		return restClient.post(null, entityToArchive.getHref() + "/archived", entityClass, requestSpecificHeaders);
	}

	public T block(T entityToBlock) throws IdxRestException {
		return block(entityToBlock, null);
	}

	public T block(T entityToBlock, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		return restClient.post(null, entityToBlock.getHref() + "/blocked", entityClass, requestSpecificHeaders);
	}

	public T unblock(T entityToUnblock) throws IdxRestException {
		return unblock(entityToUnblock, null);
	}

	public T unblock(T entityToUnblock, HashMap<String, String> requestSpecificHeaders) throws IdxRestException {
		// Block posts to the "blocked" path and unblock deletes that same path, so the two calls
		// act as a pair on one address.
		return restClient.delete(entityToUnblock.getHref() + "/blocked", entityClass, requestSpecificHeaders);
	}
}
