/*
 * Sets horizontal item offsets for a RecyclerView and paints a background colour behind each item.
 * Both passes read an ItemSpacingProvider, which is the RecyclerView's own adapter cast to that
 * interface. getItemOffsets casts it once and caches it in spacingProvider, while onDraw recasts
 * it on every draw. Offsets are chosen first by the item's position (first, last or middle) and
 * then by its view type. Provider values are in dp and are converted to pixels with the item's
 * display metrics. Any exception thrown while computing offsets is wrapped and sent to
 * errorListener when one is set.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.NdnResources.LayoutIds;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.utility.NdnUtils;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Spacing in pixels, converted from the spacingDp constructor argument and used on the outer
	 * edges of view types whose spacing does not come from the provider.
	 */
	public final int baseSpacing;
	/**
	 * baseSpacing times scaleFactor, truncated to int; e.g. 10 px with 1.5 gives 15 px. It is the
	 * right offset for first and middle items of the default view types.
	 */
	public final int scaledSpacing;
	public NdnSdk.ErrorCallbacks errorListener;
	/**
	 * Reused for every child in onDraw; its colour and bounds are reset for each child, so nothing
	 * carries over between items.
	 */
	public final ColorDrawable dividerDrawable;
	public final Rect decorationBounds;
	/**
	 * Null until the first getItemOffsets or onDraw call, which take it from the adapter.
	 */
	public ItemSpacingProvider spacingProvider;

	public SpacingDecoration(Context context, int spacingDp, float scaleFactor, NdnSdk.ErrorCallbacks errorListener) {
		// TypedValue converts dp to px with the display density; e.g. 8 dp at density 2.625 gives
		// 21.0, which the cast makes 21.
		baseSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
		scaledSpacing = (int) (baseSpacing * scaleFactor);  // Scale the spacing for inner items

		// With no listener the field stays null, and errors in getItemOffsets are then not
		// reported anywhere.
		if (errorListener != null) {
			this.errorListener = errorListener;
		}
		this.dividerDrawable = new ColorDrawable();
		this.decorationBounds = new Rect();
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		try {
			if (spacingProvider == null) {
				// An adapter that does not implement ItemSpacingProvider throws ClassCastException
				// here, and the catch below reports it.
				spacingProvider = (ItemSpacingProvider) parent.getAdapter();
			}
			int totalItems = state.getItemCount();
			RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
			int viewType = viewHolder.getItemViewType();
			int adapterIndex = parent.getChildAdapterPosition(view);

			// A view being removed or not yet bound has no adapter position, so the method returns
			// before setting any offset.
			if (adapterIndex == RecyclerView.NO_POSITION) {
				return;
			}
			// These two view types also get vertical offsets: 15 for fashion store types and 10
			// otherwise, applied as raw pixels with no dp conversion. The horizontal branches
			// below still apply to them.
			if (viewType == LayoutIds.ndn_widget_item_infocus_transparent_bkg_theme || viewType == LayoutIds.ndn_widget_item_with_image_text) {
				int currentSpacing = AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? 15 : 10;
				outRect.top = currentSpacing;
				outRect.bottom = AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? 15 : 10;
			}

			// First item in the list
			if (adapterIndex == 0) {
				// Left spacing
				if (spacingProvider.usesCustomSpacing() && viewType == LayoutIds.ndn_sliding_widget_v2_item_layout) {
					// Calculate spacing for the 0th view and set it
					int curOffset = spacingProvider.getStartSpacing(adapterIndex, viewType) - 4;
					// Custom spacing: left is the provider's start spacing minus 4 dp, then
					// converted; e.g. a start of 16 dp at density 2 gives 12 dp, which is 24 px.
					float offsetInPixels =
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, curOffset, viewHolder.itemView.getContext().getResources().getDisplayMetrics());
					outRect.left = (int) offsetInPixels;

					int innerOffset = spacingProvider.getInnerSpacing(adapterIndex, viewType);
					// Half the inner spacing goes on this side of the gap; e.g. 12 dp at density 2
					// is 24 px, so 12 px is set here.
					float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerOffset, viewHolder.itemView.getContext().getResources().getDisplayMetrics()) / 2;
					outRect.right = (int) padding;
					return;
				}
				else if ((viewType == LayoutIds.ndn_product_widget_v3_item_layout ||
						viewType == LayoutIds.ndn_sliding_widget_v2_item_layout ||
						viewType == LayoutIds.ndn_tag_v2_item_layout ||
						viewType == LayoutIds.ndn_banner_v2_item_layout ||
						viewType == LayoutIds.ndn_snap_to_grid_carousel_widget_item_layout ||
						viewType == LayoutIds.ndn_product_widget_v2_item_layout ||
						viewType == LayoutIds.ndn_fashion_product_widget_v2_item_layout
					)) {
					// Calculate spacing for the 0th view and set it
					int startSpacing = spacingProvider.getStartSpacing(adapterIndex, viewType);
					float offsetInPixels =
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics());
					outRect.left = (int) offsetInPixels;
					// A single item is both first and last, so its right edge takes the end
					// spacing instead of half the inner gap. Index 0 is always handled in this
					// branch, so the last-item branch never sees it.
					if (totalItems == 1) {
						int endingSpacing = spacingProvider.getEndSpacing(adapterIndex, viewType);
						int endPadding =
							(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, endingSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics());
						outRect.right = endPadding;
						return;
					} else {
						int innerSpacing = spacingProvider.getInnerSpacing(adapterIndex, viewType);
						float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics()) / 2;
						outRect.right = (int) padding;
						return;
					}
				} else if (viewType == LayoutIds.ndn_sliding_widget_collection_banner_rounded) {
					// Collection banner items use fixed values that ignore the provider: 16 dp on
					// the left and 8 dp on the right.
					outRect.left = NdnUtils.dpToPx(16);
					outRect.right = NdnUtils.dpToPx(8);
					return;
				}
				else if (viewType == LayoutIds.ndn_widget_item_infocus_transparent_bkg_theme || viewType == LayoutIds.ndn_widget_item_with_image_text) {

						// Only left is set here, to baseSpacing for fashion store types and 0
						// otherwise. Right is never assigned, and the method ends after this
						// branch.
						outRect.left = AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) ||
							AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? baseSpacing : 0;
				}
				else {
					// Calculate spacing for the 0th view and set it
					outRect.left = baseSpacing;
					// Default view types get baseSpacing on the outer edge and scaledSpacing
					// toward the next item.
					outRect.right = scaledSpacing;
					return;
				}

			}

			// Last item in the list (using total item count to calculate last position)
			else if (totalItems > 0 && adapterIndex == totalItems - 1) {
				// Right spacing
				if (spacingProvider.usesCustomSpacing() && viewType == LayoutIds.ndn_sliding_widget_v2_item_layout) {
					// Calculate spacing for the last view and set it
					int currentItemEndSpacing = spacingProvider.getEndSpacing(adapterIndex, viewType);
					// The same 4 dp reduction as in the first-item custom case, applied to the end
					// spacing before conversion.
					int currentItemEndOffset = currentItemEndSpacing - 4;

					int innerSpacing = spacingProvider.getInnerSpacing(adapterIndex, viewType);
					float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics()) / 2;
					outRect.left = (int) padding;

					currentItemEndOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						currentItemEndOffset, viewHolder.itemView.getContext().getResources().getDisplayMetrics());
					outRect.right = currentItemEndOffset;
					return;
				}
				else if ((viewType == LayoutIds.ndn_product_widget_v3_item_layout ||
						viewType == LayoutIds.ndn_sliding_widget_v2_item_layout ||
						viewType == LayoutIds.ndn_snap_to_grid_carousel_widget_item_layout ||
						viewType == LayoutIds.ndn_tag_v2_item_layout||
						viewType == LayoutIds.ndn_banner_v2_item_layout ||
						viewType == LayoutIds.ndn_product_widget_v2_item_layout ||
						viewType == LayoutIds.ndn_fashion_product_widget_v2_item_layout)) {
					// Calculate spacing for the last view and set it
					if (totalItems == 2) {
						// With exactly two items the left edge takes the full inner spacing. For
						// example, 12 dp at density 2 gives 24 px here, against 12 px on the first
						// item's right, so the gap totals 36 px.
						int innerSpacing = spacingProvider.getInnerSpacing(adapterIndex, viewType);
						float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics());
						outRect.left = (int) padding;
					} else {
						// With three or more items the left edge takes half the inner spacing,
						// matching the previous item's right half; e.g. 12 dp at density 2 gives
						// 12 px, so the gap totals 24 px.
						int innerSpacing = spacingProvider.getInnerSpacing(adapterIndex, viewType);
						float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics()) / 2;
						outRect.left = (int) padding;
					}
					// For these view types the right edge takes the provider's end spacing
					// whatever the item count.
					int currentItemEndSpacing = spacingProvider.getEndSpacing(adapterIndex, viewType);
					float currentEndOffset =
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, currentItemEndSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics());
					outRect.right = (int) currentEndOffset;
					return;
				} else if (viewType == LayoutIds.ndn_sliding_widget_collection_banner_rounded) {
					outRect.left = 0;
					outRect.right = NdnUtils.dpToPx(16);
					return;
				}
				else if (viewType == LayoutIds.ndn_widget_item_infocus_transparent_bkg_theme || viewType == LayoutIds.ndn_widget_item_with_image_text
				) {
					// Fashion store types get baseSpacing on the right and other store types get
					// 0; the method then returns at the shared return below.
					outRect.left = 0;
					outRect.right = AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) ||
						AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType()) ? baseSpacing : 0;
				}
				else {
					// The left edge is 0 because the previous item already added scaledSpacing on
					// its right.
					outRect.left = 0;
					outRect.right = baseSpacing;
					return;
				}
				return;
			} else {
				if (viewType == LayoutIds.ndn_product_widget_v3_item_layout ||
					viewType == LayoutIds.ndn_sliding_widget_v2_item_layout ||
					viewType == LayoutIds.ndn_snap_to_grid_carousel_widget_item_layout ||
					viewType == LayoutIds.ndn_tag_v2_item_layout||
					viewType == LayoutIds.ndn_banner_v2_item_layout ||
					viewType == LayoutIds.ndn_product_widget_v2_item_layout ||
					viewType == LayoutIds.ndn_fashion_product_widget_v2_item_layout) {

					// Middle items of the listed view types split the inner spacing evenly, half
					// on each side.
					int innerSpacing = spacingProvider.getInnerSpacing(adapterIndex, viewType);
					float startOffset =
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics()) / 2;
					outRect.left = (int) startOffset;

					// The same provider call with the same arguments, so endOffset equals
					// startOffset.
					innerSpacing = spacingProvider.getInnerSpacing(adapterIndex, viewType);
					float endOffset =
						TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, innerSpacing, viewHolder.itemView.getContext().getResources().getDisplayMetrics()) / 2;
					outRect.right = (int) endOffset;
					return;
				}
				else if (viewType == LayoutIds.ndn_sliding_widget_collection_banner_rounded) {
					outRect.left = 0;
					outRect.right = NdnUtils.dpToPx(8);
					return;
				}

				// Every other view type ends up here, including the two types with vertical
				// offsets: no left offset and scaledSpacing on the right.
				outRect.left = 0;
				outRect.right = scaledSpacing;
			}
		}


		catch (Exception e) {
			// Errors are only reported when a listener was supplied, and nothing is rethrown. This
			// covers a failed cast and the null provider left by a missing adapter.
			if (errorListener != null) {
				errorListener.onError(NdnUtils.wrapError(e));
			}
		}

	}

	@Override
	public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		// ItemDecoration.onDraw runs before the items draw, so the colour fills sit beneath each
		// item's content.
		super.onDraw(canvas, parent, state);
		// Matched by a restore on both exit paths.
		canvas.save();

		if(parent.getAdapter() == null || parent.getLayoutManager()==null){
			canvas.restore();
			return;
		}
		// Recast on every draw, replacing the cached provider, so it follows an adapter swap.
		spacingProvider = (ItemSpacingProvider) parent.getAdapter();
		int childCount = parent.getChildCount();

		for (int index = 0; index < childCount; index++) {
			View child = parent.getChildAt(index);
			RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
			int viewType = viewHolder.getItemViewType();
			// May be NO_POSITION for an item that is being removed; that value is passed to
			// getBackgroundColor unchanged.
			int itemIndex = viewHolder.getAdapterPosition();  // Find adapter position

			// Set background color dynamically based on getBackgroundColor() in the adapter
			dividerDrawable.setColor(spacingProvider.getBackgroundColor(itemIndex, viewType));

			RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

			// The bounds include decoration offsets and margins, so the colour also fills the
			// spacing set in getItemOffsets.
			layoutManager.getDecoratedBoundsWithMargins(child, decorationBounds);  // Get view bounds
			dividerDrawable.setBounds(decorationBounds);  // Set drawable bounds
			dividerDrawable.draw(canvas);  // Apply background
		}

		canvas.restore();
	}
}
