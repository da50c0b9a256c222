package com.calnovia.clientSDK.queryHolders;

/**
 * Lists registrations, found by registrationId when it is set.
 */
public class RegistrationQueryHolder extends QueryHolder {

	private String registrationId;

	public String getRegistrationId() {
		return registrationId;
	}

	/**
	 * Stored as given; a null or empty id is not checked here.
	 */
	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}
}
