/*
 * Single-method callback that receives a SectionEvent together with an item position.
 */
package com.evleno.ndn_sdk.callback;

import com.evleno.ndn_sdk.ng.events.SectionEvent;

public interface EventCallback {
    void onEvent(SectionEvent event, int itemPosition);
}
