package com.calnovia.clientSDK.queryHolders;

/**
 * Which of a user's data a removal takes: only the raw data, only the channel data, or both flags
 * off for all of it.
 */
public class DataRemovalSpec {

	private final boolean rawDataOnly;
	private final boolean channelDataOnly;

	/**
	 * Fixed once built; both false means all data.
	 */
	public DataRemovalSpec(boolean rawDataOnly, boolean channelDataOnly) {
		this.rawDataOnly = rawDataOnly;
		this.channelDataOnly = channelDataOnly;
	}

	public boolean isRawDataOnly() {
		return rawDataOnly;
	}

	public boolean isChannelDataOnly() {
		return channelDataOnly;
	}
}
