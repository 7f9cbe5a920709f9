/*
 * Gives GridLayoutManager the span of each position straight from AttributeGridAdapter, so cell
 * widths follow the adapter's two-column rule.
 */
package com.fsn.nds.app.modules.pdp.view.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public final class AttributeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AttributeGridAdapter adapter;

    @Override
    public final int getSpanSize(int position) {
        return this.adapter.getSpanForPosition(position);
    }

    public AttributeSpanSizeLookup(@NonNull AttributeGridAdapter adapter) {

        this.adapter = adapter;
    }
}
