package com.calnovia.clientSDK.queryHolders;

/**
 * Whether a registration challenge read returns its sensitive data and its authentication data.
 */
public class RegistrationChallengeDataSpec {

	/**
	 * Both flags are final and set only by the constructor, so a changed choice needs a new spec.
	 */
	private final boolean sensitiveData;
	private final boolean includeAuthData;

	public RegistrationChallengeDataSpec(boolean sensitiveData, boolean includeAuthData) {
		this.sensitiveData = sensitiveData;
		this.includeAuthData = includeAuthData;
	}

	public boolean getSensitiveData() {
		return sensitiveData;
	}

	public boolean getIncludeAuthData() {
		return includeAuthData;
	}
}
