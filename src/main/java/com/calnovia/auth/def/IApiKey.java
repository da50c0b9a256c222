package com.calnovia.auth.def;

/**
 * A key the SDK authenticates its requests with, known to the server by its id.
 */
public interface IApiKey {

    /**
     * The id names the key to the server in every scheme.
     */
    String getId();
}
