package com.daon.calnovia.rest.model.pojo;

import com.daon.calnovia.rest.model.def.IRestResource;

/**
 * Holds what every resource has: the id and href the server assigns, and its status.
 */
public class RestResource implements IRestResource {

    private String id;
    /**
     * Assigned by the server; update, archive, block and unblock all address this href.
     */
    private String href;
    /**
     * Free text; no status values are checked here.
     */
    private String status;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
