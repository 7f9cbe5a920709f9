package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.app.Activity;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;

import in.pellalor.dynamicwidgets.adapter.DynamicWidgetAdapter;

/**
 * Similar to {@link SkipFirstProductListAdapter}: skips the first item of the data source.
 * Returns count - 1 from getItemCount and shifts the data source index by 1 in getModelAt.
 */
public final class SkipFirstComponentAdapter extends TextBelowImageComponentAdapter {

    public SkipFirstComponentAdapter(Activity context, DynamicWidgetAdapter listener) {
        super(context, listener, R.layout.dnmh_list_item_with_image_text);
    }

    @Override
    public final int getItemCount() {
        // An empty data source or a single item gives 0 rows.
        return dataSource != null ? Math.max(0, dataSource.count() - 1) : 0;
    }

    @Override
    public final HomeItem getModelAt(int position) {
        // Position 0 reads item 1, so the first item is never shown. This must stay in step with
        // getItemCount.
        return super.getModelAt(position + 1);
    }
}
