/*
 * Adds no members; ConnectingTest lists tenants with an empty instance of it.
 */
package com.calnovia.clientSDK.queryHolders;

public class TenantQueryHolder extends QueryHolder {
}
