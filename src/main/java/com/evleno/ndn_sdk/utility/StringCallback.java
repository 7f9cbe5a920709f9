/*
 * Single-method callback that hands over one string value and returns nothing.
 */
package com.evleno.ndn_sdk.utility;

public interface StringCallback {
    public void onValue(String value);
}
