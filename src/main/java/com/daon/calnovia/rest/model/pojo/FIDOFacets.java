/*
 * Adds nothing, holding only the id, href and status of RestResource.
 */
package com.daon.calnovia.rest.model.pojo;

public class FIDOFacets extends RestResource {
}
