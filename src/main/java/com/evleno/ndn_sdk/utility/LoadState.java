/*
 * The four states a load can report, from in progress to completed.
 */
package com.evleno.ndn_sdk.utility;

public enum LoadState {
    LOADING,
    SUCCESS,
    ERROR,
    COMPLETED
}
