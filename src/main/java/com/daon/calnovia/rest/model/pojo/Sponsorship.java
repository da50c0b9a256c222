/*
 * Adds nothing, so it keeps only RestResource's id, href and status.
 */
package com.daon.calnovia.rest.model.pojo;

public class Sponsorship extends RestResource {
}
