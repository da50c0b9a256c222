/*
 * Adds no fields; AuditRepository reads these under "audits".
 */
package com.daon.calnovia.rest.model.pojo;

public class Audit extends RestResource {
}
