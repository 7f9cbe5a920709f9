/*
 * Binds one indicator shape per carousel page: a selected shape at selectedPosition and a grey
 * shape at every other position. The owner sets the public fields before binding. Colours are hex
 * strings with or without a leading hash. Width and height go to the drawables unconverted. Style
 * "bar" gives rounded rectangles and any other value gives ovals. Changing itemCount or
 * selectedPosition only shows after the owner calls a notify method.
 */
package com.evleno.ndn_sdk.utility.page_indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources.LayoutIds;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.view.view_holders.IndicatorViewHolder;

public final class BarPageIndicatorAdapter extends RecyclerView.Adapter<IndicatorViewHolder> {

	public final LayoutInflater inflater;

	/**
	 * Index of the highlighted item; the owner updates it and then notifies the affected
	 * positions.
	 */
	public int selectedPosition;
	public int itemCount;
	public String selectedColor;
	public String greyColor;

	public int barWidth;
	public int barHeight;
	public String style;

	public BarPageIndicatorAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		selectedPosition = 0;
		itemCount = 0;
	}

	@NonNull
	@Override
	public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//Inflate xml to generate view
		View view = inflater.inflate(LayoutIds.ndn_page_indicator_normal_cv2, parent, false);

		//Return a new view holder
		return new IndicatorViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
		View selected = holder.selectedIndicator;
		String selectedColorCode = this.selectedColor;
		String greyColorCode = this.greyColor;
		String styleType = this.style;
		int width = barWidth;
		int height = barHeight;

		// This int greyColor local shadows the String field of the same name, whose value is read
		// through greyColorCode. A null, empty or whitespace-only code keeps this default.
		int greyColor = Color.parseColor("#D8D8D8");
		if (greyColorCode != null && !"".equalsIgnoreCase(greyColorCode.trim())) {
			greyColorCode = NdnUtils.ensureHashPrefix(greyColorCode);
			try {
				greyColor = Color.parseColor(greyColorCode);
			} catch (Exception e) {
				// Invalid colour: keep the default
			}
		}

		int selectedColor = Color.parseColor("#000f1d");
		if (selectedColorCode != null && !"".equalsIgnoreCase(selectedColorCode.trim())) {
			selectedColorCode = NdnUtils.ensureHashPrefix(selectedColorCode);
			try {
				selectedColor = Color.parseColor(selectedColorCode);
			} catch (Exception e) {
				// Invalid colour: keep the default
			}
		}

		// The literal is the receiver, so a null style does not throw and takes the oval path.
		if ("bar".equalsIgnoreCase(styleType)) {

			GradientDrawable greyDrawable = new GradientDrawable();
			greyDrawable.setShape(GradientDrawable.RECTANGLE);
			// setSize takes pixels, so barWidth and barHeight act as pixel values.
			greyDrawable.setSize(width, height);
			greyDrawable.setCornerRadius(NdnUtils.dpToPx(2));

			greyDrawable.setColor(greyColor);
			// A zero-width stroke draws no outline.
			greyDrawable.setStroke(0, greyColor);

			holder.unselectedIndicator.setBackground(greyDrawable);

			GradientDrawable selectedDrawable = new GradientDrawable();
			selectedDrawable.setShape(GradientDrawable.RECTANGLE);
			selectedDrawable.setSize(width, height);
			selectedDrawable.setCornerRadius(NdnUtils.dpToPx(2));

			selectedDrawable.setColor(selectedColor);
			selectedDrawable.setStroke(0, selectedColor);

			selected.setBackground(selectedDrawable);
		} else {
			// The oval path uses only the width; barHeight is ignored.
			holder.unselectedIndicator.setBackground(IndicatorViewHolder.createOvalDrawable(greyColor, width));
			holder.selectedIndicator.setBackground(IndicatorViewHolder.createOvalDrawable(selectedColor, width));
		}

		// Both visibilities are set on every bind, so a recycled holder never keeps an old state.
		// The selected item makes its grey shape INVISIBLE so it keeps its space, and every other
		// item makes its selected shape GONE.
		if (this.selectedPosition == position) {
			holder.selectedIndicator.setVisibility(View.VISIBLE);
			holder.unselectedIndicator.setVisibility(View.INVISIBLE);
		} else {
			holder.selectedIndicator.setVisibility(View.GONE);
			holder.unselectedIndicator.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports the same view type, the layout id.
		return LayoutIds.ndn_page_indicator_normal_cv2;
	}

	@Override
	public void onViewRecycled(@NonNull IndicatorViewHolder holder) {
		// Clearing the backgrounds drops the drawables; onBindViewHolder creates new ones on the
		// next bind.
		super.onViewRecycled(holder);
		if (holder.selectedIndicator != null) {
			holder.selectedIndicator.setBackground(null);
		}
		if (holder.unselectedIndicator != null) {
			holder.unselectedIndicator.setBackground(null);
		}
	}

	@Override
	public int getItemCount() {
		return itemCount;
	}
}
