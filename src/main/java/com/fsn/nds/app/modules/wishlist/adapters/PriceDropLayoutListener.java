/*
 * Hides a product card's price-drop icon just before the card is drawn, when the icon, the label
 * and the amount text would not fit in the price-drop row.
 */
package com.fsn.nds.app.modules.wishlist.adapters;

import android.view.View;
import android.view.ViewTreeObserver;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;

public final class PriceDropLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final ProductListAdapter.ProductViewHolder holder;

    public PriceDropLayoutListener(ProductListAdapter.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters first so the check runs once per registration; left registered, it would run
        // again before every frame.
        holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
        int layoutWidth = holder.getLayoutPriceDrop().getWidth();
        int labelWidth = holder.getTvPriceDropLabel().getWidth();
        int textWidth = holder.getTxtDropPrice().getMeasuredWidth();
        int totalWidth = textWidth + labelWidth + holder.getImgPriceDrop().getWidth();
        // Adds 8dp of slack to the total. At density 2 that is 16px: text 100 + label 60 + icon 40
        // + 16 = 216px, so a 210px row hides the icon.
        totalWidth += AppUtils.dpToPx(8);

        if (layoutWidth < totalWidth) {
            holder.getImgPriceDrop().setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
