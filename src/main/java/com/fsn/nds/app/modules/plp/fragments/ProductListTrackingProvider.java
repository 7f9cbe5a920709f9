/*
 * Supplies tracking details to the product adapter from the fragment's state. It is enabled only
 * when hybridAdProductId is non-empty, takes its title from analyticsPageTracker's search query,
 * or null without a tracker, and builds tracking data through incrementTrackingCounter(13).
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.text.TextUtils;

import com.fsn.nds.app.modules.plp.PLPMXTrackingData;
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter;

public final class ProductListTrackingProvider implements PlpProductAdapter.TrackingProvider {
    public final ProductListFragment listFragment;

    public ProductListTrackingProvider(ProductListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final boolean isEnabled() {
        // TextUtils.isEmpty treats null and "" alike, so either one disables tracking.
        return !TextUtils.isEmpty(listFragment.hybridAdProductId);
    }

    @Override
    public final String getSource() {
        return listFragment.getTrackerSource();
    }

    @Override
    public final String getTitle() {
        return listFragment.analyticsPageTracker != null ?
                listFragment.analyticsPageTracker.searchQuery : null;
    }

    @Override
    public final PLPMXTrackingData getTrackingData() {
        return listFragment.incrementTrackingCounter(13);
    }
}
