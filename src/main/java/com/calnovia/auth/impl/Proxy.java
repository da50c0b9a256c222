package com.calnovia.auth.impl;

/**
 * The HTTP proxy every request is sent through.
 */
public class Proxy {

    /**
     * Used as the host of an HttpHost.
     */
    private final String host;
    private final int port;

    public Proxy(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
