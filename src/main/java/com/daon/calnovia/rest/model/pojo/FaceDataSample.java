/*
 * Adds nothing to DataSample, so it carries a data string plus id, href and status.
 */
package com.daon.calnovia.rest.model.pojo;

public class FaceDataSample extends DataSample {
}
