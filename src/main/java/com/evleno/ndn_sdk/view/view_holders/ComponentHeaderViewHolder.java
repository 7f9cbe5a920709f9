/*
 * Finds the title, subtitle and right-action text views of a component header, and when
 * rightPadding is true removes the left and right margins of the header text container.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evleno.ndn_sdk.NdnResources;

/**
 * A view holder representing a component header view.
 *
 */
public final class ComponentHeaderViewHolder extends BaseViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView rightActionView;

    public ComponentHeaderViewHolder(final View view, final boolean rightPadding) {
        super(view);
        titleView = view.findViewById(NdnResources.ViewIds.titleView);
        subtitleView = view.findViewById(NdnResources.ViewIds.subtitleView);
        rightActionView = view.findViewById(NdnResources.ViewIds.right_action_view);
        RelativeLayout header = view.findViewById(NdnResources.ViewIds.componentHeader);
        // Going by the code, true zeroes both margins, and false keeps whatever margins the layout
        // declares.
        if (rightPadding) {
            LinearLayout headerTextLayout = view.findViewById(NdnResources.ViewIds.header_text_parent);
            // The cast needs header_text_parent's params to be RelativeLayout.LayoutParams, which
            // holds when its parent is a RelativeLayout; otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerTextLayout.getLayoutParams();
            // The margins are edited on the params object already attached to the view, and no new
            // params object is set.
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

        }
    }

}
