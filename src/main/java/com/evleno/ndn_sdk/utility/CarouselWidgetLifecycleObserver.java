package com.evleno.ndn_sdk.utility;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Added by the landing page to its lifecycle. The carousels follow the page themselves (each one
 * observes its owner); what the page holds for them across widgets is the shared list of playing
 * video items (NdnUtils.pendingItems), which is emptied when the page is destroyed so it does not
 * keep the page's views.
 */
public final class CarouselWidgetLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        NdnUtils.pendingItems.clear();
    }
}
