package com.calnovia.clientSDK.queryHolders;

/**
 * Lists users, found by userId when it is set.
 */
public class UserQueryHolder extends QueryHolder {

	private String userId;

	public String getUserId() {
		return userId;
	}

	/**
	 * Stored as given, with no check for null or empty.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
