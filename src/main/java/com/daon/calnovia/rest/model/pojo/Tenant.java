/*
 * Adds no fields; ConnectingTest creates one and then finds it by listing.
 */
package com.daon.calnovia.rest.model.pojo;

public class Tenant extends RestResource {
}
