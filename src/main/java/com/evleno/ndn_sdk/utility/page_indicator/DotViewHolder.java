package com.evleno.ndn_sdk.utility.page_indicator;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources.ViewIds;

/**
 * This is the viewHolder for a single item in the page indicator
 */
public final class DotViewHolder extends RecyclerView.ViewHolder {

	public final ImageView greyView;
	public final ImageView selectedView;

	/**
	 * Both views come from the indicator item layout. findViewById returns null if the layout
	 * lacks either id.
	 */
	public DotViewHolder(View itemView) {
		super(itemView);
		this.selectedView = itemView.findViewById(ViewIds.selected_indicator);
		this.greyView = itemView.findViewById(ViewIds.grey_indicator);
	}
}
