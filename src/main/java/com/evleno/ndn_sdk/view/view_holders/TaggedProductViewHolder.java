/*
 * Wraps a row whose layout holds a tagged product widget and configures that widget once, at
 * holder creation. It passes the host list's lifecycle owner, tracking rectangle, page type,
 * callbacks for clicks, impressions, API results and errors, the section map, the shared recycled
 * view pool and the theme decoration flag. It matches the group product holder setter for setter
 * and in the same order, differing only in widget type and view id.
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
import com.evleno.ndn_sdk.view.widgets.NdnTaggedProductWidget;

import java.util.LinkedHashMap;

public final class TaggedProductViewHolder extends BaseViewHolder {
    public final NdnTaggedProductWidget taggedProductWidget;

    public TaggedProductViewHolder(View itemView, LifecycleOwner lifecycleOwner, RecyclerView.RecycledViewPool recycledViewPool, WidgetCallback widgetCallback,
                                   ResultCallbacks apiProgressListener, ImpressionCallback visitListener, LinkedHashMap sectionMap,
                                   String pageType, boolean itemDecoratorAsPerTheme, Rect trackingRect, ErrorCallbacks errorCallbacks) {
        super(itemView);
        // No null check follows, so a layout without this id makes the next call throw
        // NullPointerException.
        this.taggedProductWidget = itemView.findViewById(NdnResources.ViewIds.tagged_product_widget);
        this.taggedProductWidget.setLifeCycle(lifecycleOwner);
        this.taggedProductWidget.setParentRect(trackingRect);
        this.taggedProductWidget.setPageType(pageType);
        this.taggedProductWidget.setWidgetClickListener(widgetCallback);
        this.taggedProductWidget.setVisitListener(visitListener);
        this.taggedProductWidget.setSectionMap(sectionMap);
        this.taggedProductWidget.setRecycledViewPool(recycledViewPool);
        this.taggedProductWidget.setApiProgressInterface(apiProgressListener);
        this.taggedProductWidget.setItemDecoratorAsPerTheme(itemDecoratorAsPerTheme);
        this.taggedProductWidget.setErrorLogListener(errorCallbacks);
    }
}
