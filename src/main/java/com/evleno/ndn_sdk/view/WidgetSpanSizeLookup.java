/*
 * Gives each widget its grid span. The full columnCount applies past the list's end, to a null
 * item, to zero declared columns, and to header, banner or full-width-image types. Any other item
 * gets columnCount divided by its columns.
 */
package com.evleno.ndn_sdk.view;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;

import java.util.ArrayList;

public final class WidgetSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ArrayList items;
    public final int columnCount;

    public WidgetSpanSizeLookup(ArrayList items, int columnCount) {

        this.items = items;
        this.columnCount = columnCount;
    }

    @Override
    public int getSpanSize(int position) {

        if (this.items.size() <= position)
            return this.columnCount;

        WidgetModel item = (WidgetModel) this.items.get(position);
        if (item == null)
            return this.columnCount;

        // This check runs before the division below, so a zero-column item gets full width instead
        // of causing a division by zero.
        if (((WidgetModel) this.items.get(position)).columns == 0)
            return this.columnCount;

        int span;
        switch (item.widgetType) {
        case CustomHeader:
        case Banner:
        case FullWidthImage:
            span = this.columnCount;
            return span;
        default:
            // Integer division: columnCount 6 with 3 columns gives span 2, three widgets per row;
            // with 4 columns it gives 1.
            span = this.columnCount / ((WidgetModel) this.items.get(position)).columns;
            return span;
        }
    }
}
