package com.daon.calnovia.rest.model.def;

/**
 * A resource of the identity server. Its href is the absolute address of every later call on it.
 */
public interface IRestResource {

    String getId();

    String getHref();

    /**
     * A plain String; this interface fixes no set of status values.
     */
    String getStatus();
}
