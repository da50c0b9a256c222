/*
 * Adds no fields; FidoAAIDStatisticRepository lists it under "statistics/fidoAAID".
 */
package com.daon.calnovia.rest.model.pojo;

public class FidoAAIDStatistic extends RestResource {
}
