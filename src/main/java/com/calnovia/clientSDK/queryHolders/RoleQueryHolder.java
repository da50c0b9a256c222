/*
 * Adds no members, so it carries exactly what QueryHolder carries.
 */
package com.calnovia.clientSDK.queryHolders;

public class RoleQueryHolder extends QueryHolder {
}
