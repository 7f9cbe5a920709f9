/*
 * Serializable type with no fields, returned by ApiResponse.getMeta.
 */
package com.evleno.explore.infrastructure.api.model;

import java.io.Serializable;

public final class EmptyResponse implements Serializable {}
