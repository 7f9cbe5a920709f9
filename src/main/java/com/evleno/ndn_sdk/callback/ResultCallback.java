/*
 * Single-method callback that takes a SectionEvent and an int position.
 */
package com.evleno.ndn_sdk.callback;

import com.evleno.ndn_sdk.ng.events.SectionEvent;

public interface ResultCallback {
    void onResult(SectionEvent event, int position);
}
