/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.evleno.ndn_sdk.server_connection;

public final class ConnectionUtils {
}
