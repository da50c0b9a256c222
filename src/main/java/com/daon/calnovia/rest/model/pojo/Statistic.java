/*
 * Adds no fields, so it holds only the id, href and status.
 */
package com.daon.calnovia.rest.model.pojo;

public class Statistic extends RestResource {
}
