package com.calnovia.auth.impl;

import java.util.LinkedHashMap;

/**
 * Query parameters in the order they are put; the RestClient URL-encodes them when it sends them.
 */
public class QueryString extends LinkedHashMap<String, String> {

    /**
     * Needed because LinkedHashMap is Serializable.
     */
    private static final long serialVersionUID = 1L;
}
