/*
 * Single-method callback that delivers an int status together with a string key.
 */
package com.evleno.ndn_sdk.utility;

public interface ResultCallback {
    public void onResult(int status, String key);
}
