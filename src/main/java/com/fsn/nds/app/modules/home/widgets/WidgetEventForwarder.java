/*
 * Forwards Event callbacks into the adapter's recently-viewed LiveData. Types 0 and 2 republish
 * the event's component on recentlyViewedUpdates. Type 1 and any other value first clear
 * recentlyViewedData, then republish on recentlyViewedRemovals. Each forwarded event is marked
 * handled, and its content goes out wrapped in a new Event.
 */
package com.fsn.nds.app.modules.home.widgets;

import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;

public final class WidgetEventForwarder implements Event.Observer<Event<?>> {
    public final int type;
    public final WidgetSubAdapter adapter;

    public WidgetEventForwarder(WidgetSubAdapter widgetSubAdapter, int forwarderType) {
        this.type = forwarderType;
        this.adapter = widgetSubAdapter;
    }

    @Override // com.fsn.nds.app.events.Event.Observer
    public final void onNewEvent(Event event) {
        switch (this.type) {
            case 0:
                // A null event is ignored; the same guard appears in every branch.
                if (event != null) {
                    MutableLiveData mutableLiveData = this.adapter.recentlyViewedUpdates;
                    event.handled = true;
                    // The cast requires HomeComponent or null content; anything else throws
                    // ClassCastException.
                    mutableLiveData.setValue(new Event((HomeComponent) event.content));
                    return;
                }
                return;
            case 1:
                // Clearing runs even for a null event, so the shown data is emptied before any
                // removal is published.
                this.adapter.recentlyViewedData.setValue(null);
                if (event != null) {
                    MutableLiveData mutableLiveData2 = this.adapter.recentlyViewedRemovals;
                    event.handled = true;
                    mutableLiveData2.setValue(new Event((HomeComponent) event.content));
                    return;
                }
                return;
            case 2:
                if (event != null) {
                    MutableLiveData mutableLiveData3 = this.adapter.recentlyViewedUpdates;
                    event.handled = true;
                    mutableLiveData3.setValue(new Event((HomeComponent) event.content));
                    return;
                }
                return;
            default:
                this.adapter.recentlyViewedData.setValue(null);
                if (event != null) {
                    MutableLiveData mutableLiveData4 = this.adapter.recentlyViewedRemovals;
                    event.handled = true;
                    mutableLiveData4.setValue(new Event((HomeComponent) event.content));
                    return;
                }
                return;
        }
    }
}
