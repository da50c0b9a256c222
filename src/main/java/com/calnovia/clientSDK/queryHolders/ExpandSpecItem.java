package com.calnovia.clientSDK.queryHolders;

/**
 * Whether one related resource is expanded; it is not unless set.
 */
public class ExpandSpecItem {

	private boolean expand = false;

	/**
	 * Jackson writes this as the "expand" property.
	 */
	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}
}
