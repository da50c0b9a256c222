/*
 * Adds nothing to QueryHolder; it exists only as a distinct query type.
 */
package com.calnovia.clientSDK.queryHolders;

public class SystemAuthenticatorTypeQueryHolder extends QueryHolder {
}
