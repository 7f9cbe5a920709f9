/*
 * Wraps a row whose layout holds a group product widget and configures that widget once, at holder
 * creation, with what it needs from the host list: lifecycle owner, tracking bounds, page type,
 * callbacks for clicks, impressions, API results and errors, the section map, a shared recycled
 * view pool and a theme-based decoration flag. The holder keeps no other state; all of it is
 * handed to the widget.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk.ErrorCallbacks;
import com.evleno.ndn_sdk.NdnSdk.ResultCallbacks;
import com.evleno.ndn_sdk.NdnSdk.WidgetCallback;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.view.widgets.NdnGroupProductWidget;

import java.util.LinkedHashMap;

public final class GroupProductViewHolder extends BaseViewHolder {
    public final NdnGroupProductWidget groupProductWidget;

    public GroupProductViewHolder(View itemView, LifecycleOwner lifecycleOwner, RecyclerView.RecycledViewPool recycledViewPool, WidgetCallback widgetCallback,
                                  ResultCallbacks apiProgressListener, ImpressionCallback visitListener, LinkedHashMap sectionMap,
                                  String pageType, boolean itemDecoratorAsPerTheme, Rect trackingRect, ErrorCallbacks errorCallbacks) {
        super(itemView);
        // There is no null check here, so if the layout lacks this id the first setter call throws
        // NullPointerException.
        this.groupProductWidget = itemView.findViewById(NdnResources.ViewIds.group_product_widget);
        this.groupProductWidget.setLifeCycle(lifecycleOwner);
        this.groupProductWidget.setParentRect(trackingRect);
        this.groupProductWidget.setPageType(pageType);
        this.groupProductWidget.setWidgetClickListener(widgetCallback);
        this.groupProductWidget.setVisitListener(visitListener);
        this.groupProductWidget.setSectionMap(sectionMap);
        this.groupProductWidget.setRecycledViewPool(recycledViewPool);
        this.groupProductWidget.setApiProgressInterface(apiProgressListener);
        this.groupProductWidget.setItemDecoratorAsPerTheme(itemDecoratorAsPerTheme);
        this.groupProductWidget.setErrorLogListener(errorCallbacks);
    }
}
