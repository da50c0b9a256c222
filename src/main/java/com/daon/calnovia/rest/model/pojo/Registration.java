/*
 * Adds registrationId to RestResource; RegistrationQueryHolder uses a field of the same name when
 * it lists registrations.
 */
package com.daon.calnovia.rest.model.pojo;

public class Registration extends RestResource {

    private String registrationId;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
