/*
 * Adds a single data string to RestResource; FaceDataSample extends it and adds nothing.
 */
package com.daon.calnovia.rest.model.pojo;

public class DataSample extends RestResource {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
