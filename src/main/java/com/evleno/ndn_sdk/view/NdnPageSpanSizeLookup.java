/*
 * Tells a GridLayoutManager how many spans each row occupies, based on the widget at that adapter
 * position in the list passed to the constructor.
 */
package com.evleno.ndn_sdk.view;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;

import java.util.ArrayList;

public final class NdnPageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ArrayList items;
    public final int spanCount;

    @Override
    public final int getSpanSize(int position) {
        ArrayList items = this.items;
        int size = items.size();
        int spanSize = this.spanCount;
        // Positions past the end, null entries and widgets with zero columns all take the full
        // spanCount. The zero check also keeps the division below from dividing by zero.
        if (size <= position) {
            return spanSize;
        }
        WidgetModel widgetModel = (WidgetModel) items.get(position);
        if (widgetModel == null) {
            return spanSize;
        }
        WidgetType widgetType = widgetModel.widgetType;
        if (((WidgetModel) items.get(position)).columns == 0) {
            return spanSize;
        }
        // Header, banner and full-width image widgets keep the whole span. Every other type
        // divides it by its column count using integer division, so any remainder is dropped.
        switch (widgetType) {
            case CustomHeader:
            case Banner:
            case FullWidthImage:
                break;
            default:
                spanSize /= ((WidgetModel) items.get(position)).columns;
                break;
        }
        return spanSize;
    }

    public NdnPageSpanSizeLookup(ArrayList list) {
        super();
        this.items = list;
        this.spanCount = 0;
    }
}
