/*
 * Builds a horizontally scrolling nested list inside a row: it finds the inner RecyclerView and
 * gives it spacing, a horizontal linear layout and the shared recycled view pool, then creates a
 * V2 list adapter and fills its public fields with the lifecycle owner, JSON parser, tracking
 * rectangle, error reporter and playback controller. The adapter is attached only after all those
 * fields are set. When a lifecycle owner is given, the adapter is also registered as its lifecycle
 * observer.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.utility.decorators.SpacingDecoration;
import com.evleno.ndn_sdk.view.adapter.HorizontalListWidgetV2Adapter;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;

import java.util.LinkedHashMap;

public final class HorizontalListV2ViewHolder extends BaseViewHolder {

    public final RecyclerView recyclerView;
    public final HorizontalListWidgetV2Adapter adapter;

    public HorizontalListV2ViewHolder(View itemView, LifecycleOwner lifecycleOwner, RecyclerView.RecycledViewPool recycledViewPool, WidgetCallback widgetCallback,
                                      ImpressionCallback impressionCallback, LinkedHashMap sectionMap, String pageType,
                                      PlaybackCallback videoController, Rect trackingRect, ErrorCallbacks errorCallbacks, Gson gson) {
        super(itemView);
        this.recyclerView = itemView.findViewById(NdnResources.ViewIds.sliding_recycler_view);
        // This uses the same spacing as the fashion branch of SlidingListViewHolder (15 and
        // 0.67F). It is added once per holder; adding it again on bind would stack a second
        // offset.
        this.recyclerView.addItemDecoration(new SpacingDecoration(itemView.getContext(), 15,
                0.67F, errorCallbacks));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        // Sharing one pool lets item views that scroll out of one row's inner list be reused by
        // another row's inner list with the same view types.
        this.recyclerView.setRecycledViewPool(recycledViewPool);
        // Tells RecyclerView that adapter changes do not change this list's own size, so it can
        // skip relayout of the list itself on updates.
        this.recyclerView.setHasFixedSize(true);

        this.adapter = new HorizontalListWidgetV2Adapter(recyclerView, impressionCallback, widgetCallback, sectionMap, pageType);
        this.adapter.lifecycleOwner = lifecycleOwner;
        // A null owner is allowed: the adapter field above is simply set to null and no observer
        // is registered.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this.adapter);
        }
        this.adapter.gson = gson;
        this.adapter.parentRect = trackingRect;
        this.adapter.errorReporter = errorCallbacks;
        this.adapter.videoController = videoController;
        this.recyclerView.setAdapter(adapter);
    }

}
