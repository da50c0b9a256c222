/*
 * Lists data samples with only the limit, offset and expand settings of QueryHolder.
 */
package com.calnovia.clientSDK.queryHolders;

public class DataSampleQueryHolder extends QueryHolder {
}
