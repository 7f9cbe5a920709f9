/*
 * Holds the PriceRangeFilterView of one FilterValueAdapter row. Its apply action is hooked to an
 * ActionClickListener built with code 16, this holder and the range view, so the handler receives
 * the range view itself and, through this holder, the adapter.
 */
package com.fsn.nds.app.modules.filters.v3.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceRangeFilterView;

public final class PriceRangeViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public final PriceRangeFilterView priceRangeView;

    public final FilterValueAdapter adapter;

    public PriceRangeViewHolder(final FilterValueAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        priceRangeView = itemView.findViewById(R.id.layout_price_range);
        final TextView countView = itemView.findViewById(R.id.txt_count);
        priceRangeView.setApplyClickListener(new ActionClickListener(16, this, priceRangeView));
    }
}
