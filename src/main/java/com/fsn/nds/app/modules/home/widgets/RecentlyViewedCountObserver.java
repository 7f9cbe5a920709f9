/*
 * Passes a Long value from an Event to the adapter's wishlistUpdates, only while the fragment is
 * returning from a product page.
 */
package com.fsn.nds.app.modules.home.widgets;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.events.Event;

public final class RecentlyViewedCountObserver implements Observer {
    public final WidgetSubAdapter adapter;
    public final HomeFragment fragment;

    public RecentlyViewedCountObserver(HomeFragment homeFragment, WidgetSubAdapter widgetSubAdapter) {
        this.fragment = homeFragment;
        this.adapter = widgetSubAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Event event = (Event) value;
        this.fragment.getClass();
        // The event is marked handled even when nothing is forwarded.
        event.handled = true;
        if (event.content != null && this.fragment.returningFromProduct) {
            this.adapter.wishlistUpdates.setValue((Long) event.content);
        }
    }
}
