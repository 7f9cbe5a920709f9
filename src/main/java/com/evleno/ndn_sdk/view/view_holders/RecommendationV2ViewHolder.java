/*
 * Sets up a horizontal recommendation list with fixed spacing, a shared view pool and an
 * NdnRecommendationWidgetV2Adapter wired with lifecycle, JSON, tracking rect, error, video and
 * wishlist state. handleItemUpdate later applies a finished wishlist change: it edits the
 * adapter's selectedItems, rebinds the one affected item and posts a WishlistEvent on the default
 * EventBus.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.NdnSdk.WishlistProvider;
import com.evleno.ndn_sdk.ng.events.WishlistEvent;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration;
import com.evleno.ndn_sdk.view.adapter.NdnRecommendationWidgetV2Adapter;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;

public final class RecommendationV2ViewHolder extends BaseViewHolder {

    public final RecyclerView recyclerView;
    /**
     * Final and always created, unlike in HorizontalListViewHolder, since the recycler view here
     * is used without a null check.
     */
    public final NdnRecommendationWidgetV2Adapter adapter;

    public RecommendationV2ViewHolder(final View view, final LifecycleOwner lifecycleOwner, final RecyclerView.RecycledViewPool viewPool,
                                      final WidgetCallback clickListener, final ImpressionCallback impressionListener, final LinkedHashMap sectionMap,
                                      final String pageType,
                                      final PlaybackCallback videoWidgetControlInterface, Rect parentViewBoard,
                                      final ErrorCallbacks errorCallbacks, Gson gson, final WishlistProvider wishlistProvider
                                    ) {
        super(view);
        recyclerView = view.findViewById(NdnResources.ViewIds.recommendation_v2_recycler_view);
        // Spacing is fixed at 15 and 0.67f, with no branch on card size or store type.
        recyclerView.addItemDecoration(new SpacingDecoration(view.getContext(),15, 0.67f, errorCallbacks));
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        adapter = new NdnRecommendationWidgetV2Adapter(recyclerView, impressionListener, clickListener, sectionMap, pageType);
        adapter.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null)
            lifecycleOwner.getLifecycle().addObserver(adapter);
        adapter.gson = gson;
        // parentViewBoard is stored by reference as the adapter's tempRect.
        adapter.tempRect = parentViewBoard;
        adapter.errorHandler = errorCallbacks;
        adapter.videoController = videoWidgetControlInterface;
        if (wishlistProvider != null)
            adapter.selectedItems = wishlistProvider.getWishlistedIds();

        recyclerView.setAdapter(adapter);
    }

    /**
     * Acts only when status is 2 and selectedItems is non-null: action 1 removes id and action 2
     * adds it. Any other action or status, or a null set, changes nothing and posts nothing. For
     * example, handleItemUpdate(2, 2, 4, id, 7) adds id, rebinds item 4 and posts WishlistEvent(2,
     * 2, 4, 7).
     */
    public final void handleItemUpdate(int wishlistAction, int status, int position, String id, int mParentPosition) {
        try {
            switch (wishlistAction) {
                case 1:
                    if (status == 2 && adapter.selectedItems != null) {
                        adapter.selectedItems.remove(id);
                        // Rebinds only that item, so position must be the item's index in this
                        // adapter.
                        adapter.notifyItemChanged(position);
                        // The event carries the action, status, item position and mParentPosition,
                        // but not the id.
                        EventBus.getDefault().post(new WishlistEvent(wishlistAction, status, position, mParentPosition));
                    }
                    break;
                case 2:
                    if (status == 2 && adapter.selectedItems != null) {
                        adapter.selectedItems.add(id);
                        adapter.notifyItemChanged(position);
                        EventBus.getDefault().post(new WishlistEvent(wishlistAction, status, position, mParentPosition));
                    }
                    break;
            }
        } catch (Exception exc) {
            if (adapter.errorHandler != null) {
                adapter.errorHandler.onError(NdnUtils.wrapError(exc));

            }
            exc.printStackTrace();
        }
    }
}
