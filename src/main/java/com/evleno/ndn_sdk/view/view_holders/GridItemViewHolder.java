/*
 * Gives a grid item's container the horizontal margins passed in dp, converted to pixels.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.utility.NdnUtils;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;


    public GridItemViewHolder(final View itemView, int marginStart, int marginEnd) {
        super(itemView);
        container = itemView.findViewById(NdnResources.ViewIds.container);
        // The cast expects the container's existing params, if it has any, to be
        // GridLayoutManager.LayoutParams.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
        if (layoutParams == null) {
            // Without existing params, new ones with full width and wrapped height are made so the
            // margins can be applied.
            layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // marginStart sets the left margin and marginEnd sets the right margin, whatever the
        // layout direction, and both pass through NdnUtils.dpToPx first.
        layoutParams.leftMargin = NdnUtils.dpToPx(marginStart);
        layoutParams.rightMargin = NdnUtils.dpToPx(marginEnd);
        // Setting the params back attaches any newly made object and makes the view apply the new
        // margins.
        container.setLayoutParams(layoutParams);
    }

}
