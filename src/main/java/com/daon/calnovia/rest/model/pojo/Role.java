/*
 * Adds no fields; ConnectingTest creates an empty one through the system factory.
 */
package com.daon.calnovia.rest.model.pojo;

public class Role extends RestResource {
}
