/*
 * Adds no fields; the system factory posts it to /systemAuthenticatorTypes.
 */
package com.daon.calnovia.rest.model.pojo;

public class SystemAuthenticatorType extends RestResource {
}
