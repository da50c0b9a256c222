/*
 * Adds no fields; AuthenticatorTypeRepository decodes replies under "authenticatorTypes" into it.
 */
package com.daon.calnovia.rest.model.pojo;

public class AuthenticatorType extends RestResource {
}
