/*
 * Marker annotation, kept at runtime, that can be placed on methods or on other annotation types;
 * it declares no elements.
 */
package com.calnovia.clientSDK.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.ANNOTATION_TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface SearchValuesIgnore {}
