/*
 * Adds userId to RestResource; in ConnectingTest, users differ only in this field.
 */
package com.daon.calnovia.rest.model.pojo;

public class User extends RestResource {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
