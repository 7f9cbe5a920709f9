/*
 * Builds a horizontal nested list inside a row. It chooses the item spacing from a flag and the
 * configured store type, then wires a horizontal linear layout, the shared view pool and a list
 * adapter. The adapter receives the lifecycle owner, tracking rectangle, error logger and playback
 * controller through public fields before it is attached. It is registered as a lifecycle observer
 * when an owner exists.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetAdapter;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;

import java.util.LinkedHashMap;

public final class SlidingListViewHolder extends BaseViewHolder {

    public final RecyclerView recyclerView;
    public final HorizontalListWidgetAdapter adapter;

    public SlidingListViewHolder(View itemView, LifecycleOwner lifecycleOwner, RecyclerView.RecycledViewPool recycledViewPool,
                                     WidgetCallback widgetCallback, ImpressionCallback impressionCallback, LinkedHashMap sectionMap, String pageType,
                                     PlaybackCallback videoController, boolean addMargin, Rect trackingRect, ErrorCallbacks errorCallbacks) {
        super(itemView);
        this.recyclerView = itemView.findViewById(NdnResources.ViewIds.sliding_recycler_view);
        // The margin flag wins over store type: when it is set, spacing is 20 and 0.8 whatever the
        // store. Otherwise fashion and international fashion stores get 15 and 0.67, and every
        // other store gets 7 and 0.25. Exactly one decoration is added per holder, since only one
        // branch runs.
        if (addMargin) {
            recyclerView.addItemDecoration(new SpacingDecoration(itemView.getContext(), 20,
                    (float) 0.8, errorCallbacks));
        } else if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            //for fashion only
            this.recyclerView.addItemDecoration(new SpacingDecoration(itemView.getContext(), 15,
                    0.67F, errorCallbacks));
        } else {
            this.recyclerView.addItemDecoration(new SpacingDecoration(itemView.getContext(), 7,
                    0.25F, errorCallbacks));
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        this.recyclerView.setRecycledViewPool(recycledViewPool);
        this.recyclerView.setHasFixedSize(true);

        // The adapter receives the inner list itself, the impression and click callbacks, the
        // section map and the page type through its constructor; the remaining inputs are set as
        // fields below.
        this.adapter = new HorizontalListWidgetAdapter(recyclerView, impressionCallback, widgetCallback, sectionMap, pageType);
        this.adapter.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this.adapter);
        }
        this.adapter.trackingRect = trackingRect;
        this.adapter.errorLogger = errorCallbacks;
        this.adapter.videoController = videoController;
        this.recyclerView.setAdapter(adapter);
    }

}
