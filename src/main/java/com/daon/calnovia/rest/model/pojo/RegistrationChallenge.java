/*
 * Adds no fields, holding only the id, href and status that RestResource defines.
 */
package com.daon.calnovia.rest.model.pojo;

public class RegistrationChallenge extends RestResource {
}
