/*
 * An empty QueryHolder subtype, so token lists use only inherited query settings.
 */
package com.calnovia.clientSDK.queryHolders;

public class TokenQueryHolder extends QueryHolder {
}
