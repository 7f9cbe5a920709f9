/*
 * Hosts a horizontal page indicator that uses one of two adapters: PageIndicatorAdapter for the
 * "progressive" type and BarPageIndicatorAdapter for any other type. setIndicatorStyle builds the
 * chosen adapter with its size and colours, bindIndicator attaches it and sets the item count, and
 * setCurrentPosition then moves the highlight. Call setIndicatorStyle first, because bindIndicator
 * creates an adapter with no size or colours when none exists yet. Errors while setting positions
 * are passed to NdnUtils.wrapError and not rethrown.
 */
package com.evleno.ndn_sdk.utility.page_indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources.LayoutIds;
import com.evleno.ndn_sdk.NdnResources.ViewIds;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.decorators.EndSpacingDecoration;

/**
 * This class takes care of showing the page indicators.
 */
public class NdnPageIndicatorCarouselV2 extends LinearLayout {

	public PageIndicatorAdapter progressAdapter;
	public BarPageIndicatorAdapter barAdapter;
	public RecyclerView recyclerView;

	public NdnPageIndicatorCarouselV2(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NdnPageIndicatorCarouselV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public final void init(Context context) {
		View.inflate(context, LayoutIds.ndn_page_indicator_layout, this);
		recyclerView = findViewById(ViewIds.r_page_indicator);
		// A fixed size lets adapter changes skip a relayout of the RecyclerView itself.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
		recyclerView.addItemDecoration(new EndSpacingDecoration(context));
	}

	public final void setCurrentPosition(int position, boolean isAnimated) {
		try {
			// progressAdapter wins whenever it is non-null, so barAdapter is only updated if no
			// progressive adapter was ever created.
			if (progressAdapter != null) {
				if (isAnimated) {
					progressAdapter.selectedPosition = position;
					// Only the new position is rebound here; the previously selected item is not
					// notified.
					progressAdapter.notifyItemChanged(position);
				} else {
					progressAdapter.selectedPosition = position;
					progressAdapter.notifyDataSetChanged();
				}
			} else if (barAdapter != null) {
				if (isAnimated) {
					try {
						// Both the old and the new item rebind; e.g. moving from 2 to 3 notifies 2
						// and 3, while staying at 3 notifies 3 once.
						int previousPosition = barAdapter.selectedPosition;
						barAdapter.selectedPosition = position;
						if (previousPosition != position) {
							barAdapter.notifyItemChanged(previousPosition);
						}
						barAdapter.notifyItemChanged(position);
					} catch (Exception wrappedError) {
						NdnUtils.wrapError(wrappedError);
					}
				} else {
					try {
						barAdapter.selectedPosition = position;
						barAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						NdnUtils.wrapError(e);
					}
				}
			}
		}
		catch (Exception e){
			NdnUtils.wrapError(e);
		}
	}

	public final void setIndicatorStyle(String indicatorType, int indicatorWidth, int indicatorHeight, String indicatorSelectedColor, String indicatorGreyColor) {

		// The literal is the receiver, so a null type does not throw and takes the bar branch.
		if ("progressive".equalsIgnoreCase(indicatorType)) {
			progressAdapter = new PageIndicatorAdapter(getContext());
			progressAdapter.itemWidth = indicatorWidth;
			progressAdapter.itemHeight = indicatorHeight;
			progressAdapter.selectedColor = indicatorSelectedColor;
			progressAdapter.unselectedColor = indicatorGreyColor;
		} else {
			barAdapter = new BarPageIndicatorAdapter(getContext());
			barAdapter.barWidth = indicatorWidth;
			barAdapter.barHeight = indicatorHeight;
			// Callers pass the base colour first and the highlight second, so the bar adapter receives
			// the two colours in the opposite roles
			barAdapter.selectedColor = indicatorGreyColor;
			barAdapter.greyColor = indicatorSelectedColor;
			// The raw type string is stored; the bar adapter draws rectangles only for "bar" and
			// ovals for anything else.
			barAdapter.style = indicatorType;

		}
	}

	public final void bindIndicator(int totalItems, String indicatorType, RecyclerView.RecycledViewPool recycledViewPool) {
		if ("progressive".equalsIgnoreCase(indicatorType)) {
			if (progressAdapter == null) {
				progressAdapter = new PageIndicatorAdapter(getContext());
			}
			// A shared pool is installed only when one is given; otherwise the RecyclerView keeps
			// its own pool.
			if (recycledViewPool != null) {
				recyclerView.setRecycledViewPool(recycledViewPool);
			}
			recyclerView.setAdapter(progressAdapter);
			// The count is set after setAdapter, and the notify below makes the new count show.
			progressAdapter.itemCount = totalItems;
			progressAdapter.notifyDataSetChanged();
		} else {
			if (barAdapter == null) {
				barAdapter = new BarPageIndicatorAdapter(getContext());
			}
			if (recycledViewPool != null) {
				recyclerView.setRecycledViewPool(recycledViewPool);
			}
			recyclerView.setAdapter(barAdapter);
			try {
				barAdapter.itemCount = totalItems;
				barAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				NdnUtils.wrapError(e);
			}
		}
	}

	public void setLifeCycle(LifecycleOwner lifecycleOwner) {
		// Takes effect only once a progressive adapter exists, created by setIndicatorStyle or
		// bindIndicator.
		if (progressAdapter != null) {
			this.progressAdapter.lifecycleOwner = lifecycleOwner;
		}
	}


	public void setTimer(int duration) {
		// The same ordering rule as setLifeCycle applies; the bar adapter has no timer.
		if (progressAdapter != null) {
			progressAdapter.animationDuration = duration;
		}
	}

}
