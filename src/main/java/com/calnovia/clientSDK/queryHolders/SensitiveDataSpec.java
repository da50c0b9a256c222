package com.calnovia.clientSDK.queryHolders;

/**
 * Whether a read returns the resource's sensitive data.
 */
public class SensitiveDataSpec {

	/**
	 * Final and set once, so another choice needs another spec.
	 */
	private final boolean sensitiveData;

	public SensitiveDataSpec(boolean sensitiveData) {
		this.sensitiveData = sensitiveData;
	}

	public boolean getSensitiveData() {
		return sensitiveData;
	}
}
