package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.app.Activity;
import android.content.res.Resources;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;

import in.pellalor.dynamicwidgets.adapter.DynamicWidgetAdapter;

/**
 * Skips the first item of the data source: reports one item fewer and shifts positions by one.
 */
public final class SkipFirstProductListAdapter extends AutoWidthComponentAdapter {

    public SkipFirstProductListAdapter(Activity context, DynamicWidgetAdapter listener) {
        super(context, listener, R.layout.dnmh_list_item_with_image_text);
    }

    @Override
    public final HomeItem getModelAt(int position) {
        // Must match the minus one in getItemCount, or the last position reads past the end.
        return super.getModelAt(position + 1);
    }

    @Override
    public final int getItemCount() {
        int count = super.getItemCount();
        // returns 0 for empty list
        // and size - 1 for non-empty list
        return count == 0 ? 0 : count - 1;
    }

    @Override
    public final double getSpanRatio() {
        // Uses the whole display width in pixels, not this view's width. Widths up to 720 give
        // 2.2, wider ones 3.5.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return screenWidth <= 720 ? 2.2 : 3.5;
    }
}
