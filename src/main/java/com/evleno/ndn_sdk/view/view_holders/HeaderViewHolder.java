/*
 * Finds the header text views and a nested horizontal list of filter chips, and sets that list up
 * once per holder with spacing, a horizontal layout manager, a fixed size and no item animation.
 * The click, impression, response and section fields are left null by the constructor and must be
 * assigned from outside before use.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.view.view_holders.WidgetClickListener;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.utility.decorators.ItemSpacingDecoration;

import java.util.Map;

/**
 * A view holder representing a header view with filter chips.
 *
 */
public final class HeaderViewHolder extends BaseViewHolder {

    public final RecyclerView filterChipRecyclerView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView rightActionButton;
    public final AppCompatTextView rightActionView;
    public WidgetClickListener widgetClickListener;
    public ImpressionCallback impressionTracker;
    public WidgetModel serverResponse;
    /**
     * A raw Map, so its key and value types are not checked at compile time.
     */
    public Map sectionMap;

    public HeaderViewHolder(final View view) {
        super(view);
        titleView = view.findViewById(NdnResources.ViewIds.titleView);
        subtitleView = view.findViewById(NdnResources.ViewIds.subtitleView);
        rightActionView = view.findViewById(NdnResources.ViewIds.right_action_view);
        rightActionButton = view.findViewById(NdnResources.ViewIds.right_action_button);
        RelativeLayout headerTextLayout = view.findViewById(NdnResources.ViewIds.header_text_parent);

        // Used without a null check, so the layout must contain filter_chip_recycler_view.
        filterChipRecyclerView = view.findViewById(NdnResources.ViewIds.filter_chip_recycler_view);

        // Added here, in the constructor, so the list has one instance. Each addItemDecoration
        // call adds another decoration on top of any already present.
        filterChipRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        filterChipRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        filterChipRecyclerView.setHasFixedSize(true);
        // Null turns off add, remove and change animations for the chips.
        filterChipRecyclerView.setItemAnimator(null);
    }

}
