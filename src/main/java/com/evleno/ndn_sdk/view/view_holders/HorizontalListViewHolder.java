/*
 * Builds a horizontal list inside a widget row. It chooses item spacing from the card size and
 * store type, shares a view pool across rows, and creates a HorizontalListWidgetAdapter wired with
 * the lifecycle, tracking rect, wishlist ids, and error and video callbacks. If the layout has no
 * recommendation_recycler_view, nothing is set up and the adapter field stays null.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.NdnSdk.WishlistProvider;
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetAdapter;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;

import java.util.LinkedHashMap;

/**
 * A view holder hosting a horizontal list widget.
 */
public final class HorizontalListViewHolder extends BaseViewHolder {

    public final RecyclerView recyclerView;
    /**
     * Not final: it stays null whenever the recycler view is missing, so callers must check it.
     */
    public HorizontalListWidgetAdapter adapter;

    public HorizontalListViewHolder(final View view, final LifecycleOwner lifecycleOwner, final RecyclerView.RecycledViewPool viewPool, final WidgetCallback clickListener, final ImpressionCallback impressionListener, final LinkedHashMap sectionMap, final String pageType, final PlaybackCallback videoWidgetControlInterface, boolean isSmallCard, Rect rvParentViewBounds,
                                    final ErrorCallbacks errorCallbacks, final WishlistProvider wishlistProvider
                                    ) {
        super(view);
        recyclerView = view.findViewById(NdnResources.ViewIds.recommendation_recycler_view);
        if (recyclerView != null) {
            // Spacing cases: small cards get SpacingDecoration with 20 and 0.8f. Otherwise,
            // fashion and international fashion stores get 15 and 0.67f, and every other store
            // gets 10 and 0.67f.
            if (isSmallCard) {
                recyclerView.addItemDecoration(new SpacingDecoration(view.getContext(),20, 0.8f, errorCallbacks));
            } else {
                // AppConfig2.storeType must be set before a non-small holder is built, because
                // equals is called on it.
                if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType())
                        || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
                    recyclerView.addItemDecoration(new SpacingDecoration(view.getContext(), 15, 0.67f, errorCallbacks));
                } else {
                    recyclerView.addItemDecoration(new SpacingDecoration(view.getContext(), 10, 0.67f, errorCallbacks));
                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            // The shared pool lets the nested lists of different rows reuse each other's item
            // views.
            recyclerView.setRecycledViewPool(viewPool);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            adapter = new HorizontalListWidgetAdapter(recyclerView, impressionListener, clickListener, sectionMap, pageType);
            adapter.lifecycleOwner = lifecycleOwner;
            // The adapter observes the lifecycle only when an owner exists; adapter.lifecycleOwner
            // may still be null.
            if (lifecycleOwner != null)
                lifecycleOwner.getLifecycle().addObserver(adapter);
            // The caller's Rect object itself is stored, so both sides see the same instance.
            adapter.trackingRect = rvParentViewBounds;
            if (wishlistProvider != null)
                adapter.wishlistIds = wishlistProvider.getWishlistedIds();
            adapter.errorLogger = errorCallbacks;
            adapter.videoController = videoWidgetControlInterface;
            // The adapter is attached last, after all of its fields are set.
            recyclerView.setAdapter(adapter);
        }
    }
}
