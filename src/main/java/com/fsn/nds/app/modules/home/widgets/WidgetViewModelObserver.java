package com.fsn.nds.app.modules.home.widgets;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.objects.ViewModels.HomeViewModel;

/**
 * Types 0 and 1 push a HomeComponent into the target adapter's recentlyViewedData. Any other type
 * expects a HomeViewModel as target.
 */
public final class WidgetViewModelObserver implements Observer {
    public final int type;
    public final Object target;

    public WidgetViewModelObserver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                int i0 = HomeFragment.DEFAULT_SCROLL_STATE;
                ((WidgetSubAdapter) this.target).recentlyViewedData.setValue((HomeComponent) obj);
                return;
            case 1:
                ((WidgetSubAdapter) this.target).recentlyViewedData.setValue((HomeComponent) obj);
                return;
            // Only a non-null Integer updates the current version. Null content leaves it
            // unchanged.
            default:
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                Event event = (Event) obj;
                int i = HomeFragment.DEFAULT_SCROLL_STATE;
                Integer num = (Integer) event.getContentIfNotHandled();
                if (num != null) {
                    homeViewModel.setCurrentVersion(num);
                    return;
                }
                return;
        }
    }
}
