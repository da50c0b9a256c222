/*
 * An empty subtype of QueryHolder that gives sponsorship queries their own type.
 */
package com.calnovia.clientSDK.queryHolders;

public class SponsorshipQueryHolder extends QueryHolder {
}
