package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.content.Context;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;

import in.pellalor.dynamicwidgets.listener.WidgetActionListener;

/**
 * Repeats its items by wrapping positions around the data source.
 */
public final class InfiniteProductListAdapter extends ProductListComponentAdapter {

    public InfiniteProductListAdapter(Context context, WidgetActionListener listener, ProductListAdapter.LayoutType layoutType) {
        super(context, listener, layoutType);
    }

    @Override
    public final int getItemCount() {
        // A fixed 1000 rows when there is any data, none otherwise; positions wrap around the data.
        return dataSource == null || dataSource.count() == 0 ? 0 : 1000;
    }

    @Override
    public final HomeItem getItemAt(int position) {
        // The data source must hold at least one item. Example: 7 items and position 15 give 15 %
        // 7 = 1.
        int loopedPosition = position % dataSource.count();
        return (HomeItem) dataSource.getItem(loopedPosition);
    }

    @Override
    public final void onBindViewHolder(ProductListComponentAdapter.ProductViewHolder holder, int position) {
        // The parent only ever sees positions inside the data source.
        int loopedPosition = position % dataSource.count();
        super.onBindViewHolder(holder, loopedPosition);
    }
}
