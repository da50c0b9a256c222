/*
 * Adds no fields; AuthenticationDataHistoryRepository decodes each reply into this type.
 */
package com.daon.calnovia.rest.model.pojo;

public class AuthenticationDataHistory extends RestResource {
}
