/*
 * Gives each grid position its column span from the widget at that position in a shared list. A
 * widget with a column count between 1 and spanCount gets spanCount / columns, unless its type is
 * a full-width one. Null widgets, out-of-range positions and invalid counts fall back to the full
 * row.
 */
package com.evleno.ndn_sdk.view;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;

import java.util.ArrayList;

public final class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ArrayList items;
    public final int spanCount;

    public ItemSpanSizeLookup(ArrayList arrayList, int spanCount) {
        // The list is held by reference, so spans follow later changes to it.
        this.items = arrayList;
        this.spanCount = spanCount;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        int span = this.spanCount;
        if (position >= 0) {
            ArrayList arrayList = this.items;
            if (arrayList.size() > position) {
                WidgetModel widgetModel = (WidgetModel) arrayList.get(position);
                if (widgetModel == null) {
                    return span;
                }
                WidgetType widgetType = widgetModel.widgetType;
                int columns = widgetModel.columns;
                // Example with spanCount 6: columns 3 gives 2, columns 4 gives 1 by integer
                // division, columns 0 or 8 gives 6, and a Banner with columns 2 gives 6.
                if (columns > 0 && columns <= span) {
                    // Full-width widget types always take the whole row
                    switch (widgetType) {
                        case CustomHeader:
                        case Banner:
                        case FullWidthImage:
                            return span;
                        default:
                            return span / widgetModel.columns;
                    }
                }
                return span;
            }
        }
        return span;
    }
}
