/*
 * Adds no fields; EnrollmentRepository reads it, optionally with an expand specification.
 */
package com.daon.calnovia.rest.model.pojo;

public class Enrollment extends RestResource {
}
