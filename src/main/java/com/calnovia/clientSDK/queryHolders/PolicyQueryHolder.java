package com.calnovia.clientSDK.queryHolders;

/**
 * Lists policys, found by policyId when it is set.
 */
public class PolicyQueryHolder extends QueryHolder {

	private String policyId;

	/**
	 * Sent as the "policyId" search value when not null.
	 */
	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
}
