/*
 * View holder for a product widget row that configures an optional video widget, then one product
 * widget type chosen by the configured store type. The fashion variant is looked up when the store
 * type matches FASHION, ignoring case; otherwise the regular variant is. Either way the widget
 * gets the same callbacks, section map and lifecycle owner, plus the wish list when one is given.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2;
import com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV2;
import com.evleno.ndn_sdk.view.video_widget.NdnVideoWidget;

import java.util.ArrayList;
import java.util.Map;

public final class ProductWidgetViewHolder extends RecyclerView.ViewHolder {

    /**
     * productWidget and fashionProductWidget are not final. Only the one matching the store type
     * is assigned, and the other stays null, so code that binds this holder must check which one
     * is set.
     */
    public NdnProductWidgetV2 productWidget;
    public final NdnVideoWidget videoWidget;
    public NdnFashionProductWidgetV2 fashionProductWidget;


    public ProductWidgetViewHolder(View itemView, LifecycleOwner lifecycleOwner, NdnSdk.WidgetCallback widgetClickListener,
                                   ImpressionCallback visitorListener, NdnSdk.ErrorCallbacks errorLogListener, ArrayList productWishList,
                                   Map sectionMap, com.google.gson.Gson gson) {
        super(itemView);
        this.videoWidget = itemView.findViewById(NdnResources.ViewIds.videoWidget);
        if (videoWidget != null) {
            videoWidget.setLifeCycle(lifecycleOwner);
            videoWidget.setGson(gson);
            videoWidget.setWidgetClickListener(widgetClickListener);
            videoWidget.setVisitorListener(visitorListener);
        }

        // AppConfig2.storeType is dereferenced directly, so it must be set before any holder of
        // this type is built.
        if (AppConfig2.storeType.equalsIgnoreCase(StoreType.FASHION.getStoreType())) {
            fashionProductWidget = itemView.findViewById(NdnResources.ViewIds.fashion_product_v2_widget);
            if (fashionProductWidget != null) {
                fashionProductWidget.setVisitorListener(visitorListener);
                fashionProductWidget.setWidgetClickListener(widgetClickListener);
                fashionProductWidget.setErrorLogListener(errorLogListener);
                fashionProductWidget.setSectionMap(sectionMap);
                fashionProductWidget.setLifeCycle(lifecycleOwner);
                // A null wish list skips the setter rather than passing null through; the same
                // rule holds in the regular branch.
                if (productWishList != null) {
                    fashionProductWidget.setProductWishList(productWishList);
                }
            }
        } else {
            productWidget = itemView.findViewById(NdnResources.ViewIds.product_v2_widget);
            if (productWidget != null) {
                productWidget.setVisitorListener(visitorListener);
                productWidget.setWidgetClickListener(widgetClickListener);
                productWidget.setErrorLogListener(errorLogListener);
                productWidget.setSectionMap(sectionMap);
                productWidget.setLifeCycle(lifecycleOwner);
                if (productWishList != null) {
                    productWidget.setProductWishList(productWishList);
                }
            }
        }
    }
}
