/*
 * Declares an empty interface, so implementing it adds no behaviour, only a type.
 */
package com.evleno.ndn_sdk.utility;

public interface Marker {}
