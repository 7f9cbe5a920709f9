/*
 * Each widget row holds a header and a horizontally scrolling product list. Building a row's
 * holder binds its views, wires header clicks, and attaches a horizontal WidgetItemsListAdapter
 * with item spacing. Items in that inner list use WidgetItemsAdapter.ViewHolder, whose add-to-bag
 * button gets a WidgetClickListener.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration;
import android.view.LayoutInflater;

public final class ProductWidgetsAdapter extends RecyclerView.Adapter<ProductWidgetsAdapter.ViewHolder> {
    public int getItemCount() {
        return 0;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        throw null;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_widgets_item, parent, false));
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divider_bottom)
        View dividerBottom;
        @BindView(R.id.divider_top)
        View dividerTop;
        @BindView(R.id.indicator)
        ImageView indicator;
        @BindView(R.id.layout_header)
        View layoutHeader;
        @BindView(R.id.r_products)
        RecyclerView rProducts;
        @BindView(R.id.txt_title)
        TextView txtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Header clicks go to onClick; clicks on the inner products are handled by the inner
            // adapter.
            this.layoutHeader.setOnClickListener(this::onClick);
            // Orientation 0 is horizontal, and false keeps items in normal left-to-right order.
            this.rProducts.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
            // A new inner adapter is built for each row holder and stays attached to that row's
            // list while the holder is recycled.
            ProductListAdapter productListAdapter = new WidgetItemsListAdapter(ProductWidgetsAdapter.this, itemView.getContext(), ProductListAdapter.LayoutType.HORIZONTAL);
            productListAdapter.tagFormatter = null;
            this.rProducts.setAdapter(productListAdapter);
            this.rProducts.addItemDecoration(new HorizontalSpacingItemDecoration(itemView.getContext(), 10));
        }

        public void onClick(View v) {
            throw null;
        }
    }

    /**
     * Holder of the widget item rows built by WidgetItemsListAdapter. Its binary name matches
     * ProductWidgetsAdapter$WidgetItemsAdapter$ViewHolder_ViewBinding, which binds btnAction.
     */
    public static final class WidgetItemsAdapter {
        /**
         * Extends the product-list row holder with the add-to-bag button; it belongs to a
         * WidgetItemsListAdapter instance.
         */
        public static class ViewHolder extends ProductListAdapter.ProductViewHolder {
            @BindView(R.id.btn_add_to_bag)
            Button btnAction;
            public final WidgetItemsListAdapter outer;

            public ViewHolder(WidgetItemsListAdapter outer, View itemView) {
                // ProductViewHolder is an inner class of ProductListAdapter, so its constructor is
                // called on the given adapter instance; a null outer throws NullPointerException.
                outer.super(itemView);
                this.outer = outer;
                this.btnAction.setOnClickListener(new WidgetClickListener(this, 1));
            }
        }
    }
}
