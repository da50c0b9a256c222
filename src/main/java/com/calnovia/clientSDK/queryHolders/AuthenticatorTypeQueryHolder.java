/*
 * Lists authenticator types with only the limit, offset and expand settings of QueryHolder.
 */
package com.calnovia.clientSDK.queryHolders;

public class AuthenticatorTypeQueryHolder extends QueryHolder {
}
