/*
 * Adds no fields; ConfigurationRepository decodes replies under "configuration" into it.
 */
package com.daon.calnovia.rest.model.pojo;

public class ConfigurationProperty extends RestResource {
}
