/*
 * Holds only the id, href and status that RestResource defines.
 */
package com.daon.calnovia.rest.model.pojo;

public class AuditDetail extends RestResource {
}
