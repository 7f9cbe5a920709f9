/*
 * Enumerates four load states: LOADING, SUCCESS, ERROR and COMPLETED.
 */
package com.evleno.ndn_sdk.server_connection;

public enum LoadState {

    LOADING,
    SUCCESS,
    ERROR,
    COMPLETED
}
