/*
 * Adds no members; FidoAAIDStatisticRepository takes it as its list query type.
 */
package com.calnovia.clientSDK.queryHolders;

public class StatisticQueryHolder extends QueryHolder {
}
