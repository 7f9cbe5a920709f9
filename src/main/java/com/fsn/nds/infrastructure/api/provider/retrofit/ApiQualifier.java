/*
 * Annotation type with no elements; with no retention declared, Java keeps it at class retention.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

public @interface ApiQualifier {}
