/*
 * Builds a horizontal strip of dots from a RecyclerView inside the inflated layout, using
 * DotIndicatorAdapter with uniform spacing between items. Nothing here sets itemCount, so no dots
 * show until the owner sets indicatorAdapter.itemCount and notifies. setSelectedPosition then
 * moves the highlight.
 */
package com.evleno.ndn_sdk.utility.page_indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources.LayoutIds;
import com.evleno.ndn_sdk.NdnResources.ViewIds;
import com.evleno.ndn_sdk.utility.decorators.UniformSpacingDecoration;

/**
 * This class takes care of showing the page indicators.
 */
public class NdnPageIndicator extends LinearLayout {

	public DotIndicatorAdapter indicatorAdapter;


	public NdnPageIndicator(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setupViews(context);
	}

	public NdnPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupViews(context);
	}

	public final void setupViews(Context context) {
		// Inflates with this view as the parent, so the layout's views become its children and
		// findViewById below can reach r_page_indicator.
		View.inflate(context, LayoutIds.ndn_page_indicator_layout, this);

		RecyclerView pageIndicatorRv = findViewById(ViewIds.r_page_indicator);

		indicatorAdapter = new DotIndicatorAdapter(context);
		pageIndicatorRv.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
		pageIndicatorRv.addItemDecoration(new UniformSpacingDecoration(context));

		pageIndicatorRv.setAdapter(indicatorAdapter);
	}

	public void setSelectedPosition(int position) {
		indicatorAdapter.selectedPosition = position;
		// Rebinds every dot, which clears the old highlight as well as drawing the new one.
		indicatorAdapter.notifyDataSetChanged();
	}
}
