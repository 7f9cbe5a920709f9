/*
 * Product list adapter for the pair-it-up widget. It hides product titles and, for the vertical
 * orientation, sizes horizontal items so that two or three fit across the screen. A null
 * layoutType2 is treated as vertical.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;
import com.google.android.flexbox.FlexboxLayoutManager;

public final class PairItUpProductAdapter extends ProductListAdapter  {
	/**
	 * Taken from the system display metrics, so this is the full device width, not the width of
	 * the list.
	 */
	public final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	public PairItUpWidget.Orientation layoutType2;
	/**
	 * Pixels subtracted from the screen width before it is split among items. Defaults to 0.
	 */
	public int spacing;
	
	public PairItUpProductAdapter(Context context, LayoutType layoutType) {
		super(context, layoutType, null);
	}
	
	@Override
	public final void bindProduct(ProductViewHolder holder, Product product, int position) {
		super.bindProduct(holder, product, position);
		
		holder.getTxtProductTitle().setVisibility(View.GONE);
	}
	
	@Override
	public final double getItemsPerScreen() {
		PairItUpWidget.Orientation orientation = layoutType2 == null ? PairItUpWidget.Orientation.Vertical : layoutType2;
		// Vertical shows 2 items per screen for an even item count and 3 for an odd one, so 4
		// products give 2 and 5 give 3.
		return orientation == PairItUpWidget.Orientation.Vertical ? (getItemCount() % 2 == 0 ? 2 : 3) : super.getItemsPerScreen();
	}
	
	@Override
	public final ViewGroup.LayoutParams getHorizontalItemLayoutParams() {
		PairItUpWidget.Orientation orientation = layoutType2 == null ? PairItUpWidget.Orientation.Vertical : layoutType2;
		if (orientation == PairItUpWidget.Orientation.Vertical) {
			ViewGroup.MarginLayoutParams params = new FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// For example, a 1080 px screen with spacing 60 and 3 items per screen gives (1080 -
			// 60) / 3 = 340 px per item.
			params.width = (screenWidth - spacing) / (int) getItemsPerScreen();
			return params;
		} else {
			return super.getHorizontalItemLayoutParams();
		}
	}
}
