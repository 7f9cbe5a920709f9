/*
 * An empty final class with no fields, constructors or methods.
 */
package com.evleno.ndn_sdk.server_response;

public final class ResponseMarker {

}
