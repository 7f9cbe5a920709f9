/*
 * Observes LiveData for either a WidgetSubAdapter or a HomeViewModel, picked by type. Types 0 and
 * 1 copy the received HomeComponent into the adapter's recentlyViewedData. Any other type passes
 * an Event's integer version to setCurrentVersion.
 */
package com.fsn.nds.app.modules.home.widgets;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.objects.ViewModels.HomeViewModel;

public final class WidgetViewModelObserver implements Observer {
    public final int type;
    public final Object target;

    public WidgetViewModelObserver(Object observerTarget, int observerType) {
        this.type = observerType;
        this.target = observerTarget;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                ((WidgetSubAdapter) this.target).recentlyViewedData.setValue((HomeComponent) value);
                return;
            case 1:
                ((WidgetSubAdapter) this.target).recentlyViewedData.setValue((HomeComponent) value);
                return;
            default:
                // The target must be a HomeViewModel here, or the cast throws.
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                Event event = (Event) value;
                Integer version = (Integer) event.getContentIfNotHandled();
                // A null version leaves the current version unchanged.
                if (version != null) {
                    homeViewModel.setCurrentVersion(version);
                    return;
                }
                return;
        }
    }
}
