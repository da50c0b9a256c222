/*
 * Adds applicationId to RestResource; ApplicationRepository reads and writes it under
 * "applications".
 */
package com.daon.calnovia.rest.model.pojo;

public class Application extends RestResource {

    private String applicationId;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }
}
