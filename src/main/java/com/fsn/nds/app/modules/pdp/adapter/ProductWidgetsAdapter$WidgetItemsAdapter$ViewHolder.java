package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;

class ProductWidgetsAdapter$WidgetItemsAdapter$ViewHolder extends ProductListAdapter.ProductViewHolder {
    @BindView(R.id.btn_add_to_bag)
    Button btnAction;
    public final WidgetItemsListAdapter outer;

    public ProductWidgetsAdapter$WidgetItemsAdapter$ViewHolder(WidgetItemsListAdapter outer, View itemView) {
        outer.super(itemView);
        this.outer = outer;
        // The position is read at click time, so it is -1 if the holder has no adapter position
        // then.
        this.btnAction.setOnClickListener(v -> this.outer.handleCtaAction(items, getAdapterPosition()));
    }
}
