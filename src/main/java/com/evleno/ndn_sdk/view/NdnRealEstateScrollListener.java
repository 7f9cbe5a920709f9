/*
 * The pending-state flag is set on the first scroll and never reset here, so later scrolls skip
 * all the work. That first pass updates the handler's visible state. With V2 impressions and a
 * parent that is not a RecyclerView, it also publishes a 50-percent visibility result. It then
 * turns tracking on and sends the initial impression when the handler is visible.
 */
package com.evleno.ndn_sdk.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.utility.NdnParentViewScrollHandler;

/**
 * Scroll listener: on the first scroll event, runs the parent visibility check.
 */
public final class NdnRealEstateScrollListener extends RecyclerView.OnScrollListener {

    public final NdnRealEstateView owner;

    public NdnRealEstateScrollListener(NdnRealEstateView owner) {

        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
        NdnRealEstateView view = owner;

        if (!view.getHasPendingState()) {
            // The flag is set before the handler and anchor checks, so if either is missing the
            // work is not retried on a later scroll.
            view.setHasPendingState(true);

            NdnParentViewScrollHandler handler = view.getParentScrollHandler();

            if (handler == null) return;

            NdnRealEstateView localView = view;

            if (localView.getAnchorView() == null) return;

            // Visible when the scrolling parent is a RecyclerView, otherwise check the anchor view
            RecyclerView scrollableRv = handler.getScrollableView() instanceof RecyclerView
                    ? (RecyclerView) handler.getScrollableView() : null;
            // A RecyclerView parent counts as visible outright; otherwise the anchor view's own
            // visibility decides.
            handler.setVisible(scrollableRv != null || handler.isViewVisible(handler.getAnchorView()));

            int visPercent = handler.visiblePercent(handler.getAnchorView());

            // V2 impressions outside a RecyclerView: visible from 50 percent on
            if (handler.getImpressionsV2Enabled()) {
                RecyclerView rv2 = handler.getScrollableView() instanceof RecyclerView
                        ? (RecyclerView) handler.getScrollableView() : null;
                if (rv2 == null) {
                    // For example, 49 percent gives false and 50 gives true. The same value is
                    // recorded as sent and pushed to the visibility stream.
                    handler.setImpressionVisible(visPercent >= 50);
                    handler.setV2ImpressionSent(handler.getImpressionVisible());
                    handler.getVisibilityStream().onNext(handler.getImpressionVisible());
                }
            }

            if (!handler.getTrackingEnabled()) {
                handler.setTrackingEnabled(true);
            }

            // Uses the visible state set above, so a RecyclerView parent always gets the initial
            // impression.
            if (handler.getVisible()) {
                handler.sendInitialImpression();
            }
        }
    }

}
