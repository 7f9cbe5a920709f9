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

        // The flag is set before the null checks, so the check runs once only. A missing handler
        // or anchor on the first scroll is never retried.
        if (!view.hasPendingState) {
            view.hasPendingState = true;

            NdnParentViewScrollHandler handler = view.parentScrollHandler;

            if (handler == null) return;

            NdnRealEstateView localView = view;

            if (localView.anchorView == null) return;

            // Visible when the scrolling parent is a RecyclerView, otherwise check the anchor view
            RecyclerView scrollableRv = handler.scrollableView instanceof RecyclerView
                    ? (RecyclerView) handler.scrollableView : null;
            // Inside a RecyclerView parent the widget counts as visible without measuring the
            // anchor.
            handler.visible = scrollableRv != null || handler.isViewVisible(handler.anchorView);

            int visPercent = handler.visiblePercent(handler.anchorView);

            // V2 impressions outside a RecyclerView: visible from 50 percent on
            if (handler.impressionsV2Enabled) {
                RecyclerView rv2 = handler.scrollableView instanceof RecyclerView
                        ? (RecyclerView) handler.scrollableView : null;
                if (rv2 == null) {
                    // At 50 percent or more the impression is visible, and at 49 it is not. Both
                    // outcomes are emitted.
                    handler.impressionVisible = visPercent >= 50;
                    handler.v2ImpressionSent = handler.impressionVisible;
                    handler.getVisibilityStream().onNext(handler.impressionVisible);
                }
            }

            // Tracking is switched on at the first scroll whether or not the widget is visible.
            if (!handler.trackingEnabled) {
                handler.trackingEnabled = true;
            }

            if (handler.visible) {
                handler.sendInitialImpression();
            }
        }
    }

}
