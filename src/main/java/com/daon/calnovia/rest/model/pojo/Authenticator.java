/*
 * Adds no fields; AuthenticatorRepository reads it, optionally with an expand specification.
 */
package com.daon.calnovia.rest.model.pojo;

public class Authenticator extends RestResource {
}
