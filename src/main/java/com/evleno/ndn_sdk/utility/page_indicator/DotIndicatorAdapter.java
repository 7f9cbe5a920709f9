/*
 * Shows a selected dot at selectedPosition and a grey dot at every other position. itemCount and
 * selectedPosition are public fields set by the owning view, which must call a notify method
 * afterwards for the change to appear.
 */
package com.evleno.ndn_sdk.utility.page_indicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources.LayoutIds;

/**
 * This Adapter is used to show the page indicators, one for each item.
 */
public final class DotIndicatorAdapter extends RecyclerView.Adapter<DotViewHolder> {

	public final LayoutInflater inflater;

	public int selectedPosition;
	public int itemCount;

	public DotIndicatorAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		selectedPosition = 0;
		itemCount = 0;
	}

	@NonNull
	@Override
	public DotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//Inflate xml to generate view
		View view = inflater.inflate(LayoutIds.ndn_list_item_page_indicator, parent, false);

		//Return a new view holder
		return new DotViewHolder(view);
	}


	@Override
	public void onBindViewHolder(@NonNull DotViewHolder holder, int position) {
		// On the selected item the grey dot is INVISIBLE and keeps its space; elsewhere the
		// selected dot is GONE.
		if (this.selectedPosition == position) {
			holder.selectedView.setVisibility(View.VISIBLE);
			holder.greyView.setVisibility(View.INVISIBLE);
		} else {
			holder.selectedView.setVisibility(View.GONE);
			holder.greyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return itemCount;
	}
}
