/*
 * View holder for a tabbed widget row that sets up the tabbed view at construction. It passes page
 * type, section map, a shared recycled view pool, parent rect and lifecycle owner. It also passes
 * callbacks for visits, errors, API progress and clicks, plus a handler for tab responses.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.utility.ListCallback;
import com.evleno.ndn_sdk.view.widgets.NdnTabbedWidgetV2;

import java.util.LinkedHashMap;

public final class TabbedWidgetViewHolder extends BaseViewHolder {

    public final NdnTabbedWidgetV2 tabbedWidget;

    public TabbedWidgetViewHolder(final View itemView, LifecycleOwner lifecycleOwner,
                                  RecyclerView.RecycledViewPool recycledViewPool, NdnSdk.WidgetCallback widgetClickListener,
                                  NdnSdk.ResultCallbacks apiProgressInterface,
                                  ImpressionCallback visitListener, LinkedHashMap sectionMap,
                                  String pageType, boolean isItemSpacingRequired, Rect parentRect,
                                  NdnSdk.ErrorCallbacks errorLogListener, ListCallback tabResponseHandlingInterface) {
        super(itemView);

        // The tabbed view must exist in the layout, because every setter below uses it without a
        // null check.
        tabbedWidget = itemView.findViewById(NdnResources.ViewIds.tabbed_widget_view);
        tabbedWidget.setPageType(pageType);
        tabbedWidget.setSectionMap(sectionMap);
        tabbedWidget.setRecycledViewPool(recycledViewPool);
        tabbedWidget.setParentRect(parentRect);
        tabbedWidget.setLifeCycle(lifecycleOwner);
        tabbedWidget.setVisitListener(visitListener);
        tabbedWidget.setErrorLogListener(errorLogListener);
        tabbedWidget.setApiProgressInterface(apiProgressInterface);
        // The spacing flag from the constructor is used only here, in setItemDecoratorAsPerTheme.
        tabbedWidget.setItemDecoratorAsPerTheme(isItemSpacingRequired);
        tabbedWidget.setWidgetClickListener(widgetClickListener);
        tabbedWidget.setTabResponseHandlingInterface(tabResponseHandlingInterface);
    }
}
