/*
 * Adds no fields; AuthenticationRequestRepository can read it with an expand specification.
 */
package com.daon.calnovia.rest.model.pojo;

public class AuthenticationRequest extends RestResource {
}
