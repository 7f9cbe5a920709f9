/*
 * Handles a tap on one banner tile. It packs the tile, its widget model and banner settings into a
 * WidgetItem, passes that to the banner's widget click listener, then records a click. The widget
 * model and tile position are fixed at construction. If no click listener is set, an exception
 * carrying setup guidance is raised. That exception, and any other thrown in the handler, goes to
 * the banner's error logger, if one exists, instead of propagating.
 */
package com.evleno.ndn_sdk.view.widgets.compact;

import android.view.View;

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.WidgetItem;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BannerClickListener implements View.OnClickListener {
    public final NdnBannerV2WidgetRegular banner;
    public final WidgetModel item;
    /**
     * Index into the model's product list. It is also copied into the WidgetItem's position.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        NdnBannerV2WidgetRegular banner = this.banner;
        WidgetModel item = this.item;
        int position = this.position;
        InventoryItem inventoryItem = null;
        try {
            List products;
            ProductTile productTile;
            // A tile is taken only when the model has a non-empty product list, using position
            // directly as the index. An index past the list end throws and ends up in the catch
            // below.
            if (item != null && (products = item.products) != null && !products.isEmpty() && item.products.get(position) != null) {
                productTile = item.products.get(position);
            } else {
                productTile = null;
            }
            if (banner.getClickListener() != null) {
                int tilePosition = productTile.getPositionInParent();
                WidgetItem widgetItem = new WidgetItem();
                Map sectionMap = banner.sectionMap;
                // Section metadata is looked up by the model's header text only when the section
                // map has entries. With no match, metaJson stays unset.
                if (sectionMap != null && sectionMap.size() > 0) {
                    inventoryItem = banner.sectionMap.get(item.headerText);
                }
                WidgetParameters parameters = productTile.getParameters();
                int maxItems = item.maxItems;
                if (inventoryItem != null) {
                    widgetItem.metaJson = inventoryItem.jsonData;
                }
                JsonObject tileJson = productTile.jsonData;
                widgetItem.sectionPosition = tilePosition;
                widgetItem.title = item.headerText;
                widgetItem.subtitle = item.linkText;
                widgetItem.label = item.getButtonText();
                widgetItem.description = item.getImageUrl();
                item.getLanguage();
                widgetItem.heading = item.widgetType.getWidgetTypeName();
                widgetItem.node = productTile;
                WidgetConfig config = item.config;
                if (config != null) {
                    widgetItem.style = config;
                    widgetItem.styleJson = config.gsonElement;
                }
                widgetItem.columnCount = item.index;
                widgetItem.position = position;
                widgetItem.config = parameters;
                JsonObject metadata = parameters.metadata;
                widgetItem.sectionName = productTile.getTransactionId();
                widgetItem.actionType = WidgetItem.ActionType.Widget;
                if (banner.getWidgetExtra().getTrackingMetadata() != null) {
                    new JSONObject(banner.getWidgetExtra().getTrackingMetadata().toString());
                }
                if (!NdnUtils.isNullOrBlank(banner.getWidgetExtra().getAppLinkType())) {
                    banner.getWidgetExtra().getAppLinkType();
                }
                if (!NdnUtils.isNullOrBlank(banner.getWidgetExtra().getAppLinkData())) {
                    banner.getWidgetExtra().getAppLinkData();
                }
                widgetItem.extraJson = tileJson;
                // The model's secondary text becomes the WidgetItem's section id and is also the
                // section id passed to trackClick.
                String sectionId = widgetItem.sectionId = item.secondaryText;
                banner.getClickListener().onWidgetClick(widgetItem);
                // The click is tracked only after the listener returns. If onWidgetClick throws,
                // no click is tracked and the error goes to the logger.
                banner.trackClick(productTile, item, sectionId, 0.0, 0.0);
            } else {
                // This message reaches the error logger through the catch below, not the caller.
                throw new Exception("You have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.");
            }
        } catch (Exception e) {
            // With no error logger set, the exception is dropped and the tap has no further
            // effect.
            NdnSdk.ErrorCallbacks errorLogger = banner.getErrorLogger();
            if (errorLogger != null) {
                errorLogger.onError(e);
            }
        }
    }

    public BannerClickListener(NdnBannerV2WidgetRegular ndnBannerV2WidgetRegular, WidgetModel widgetModel, int i) {
        this.banner = ndnBannerV2WidgetRegular;
        this.item = widgetModel;
        this.position = i;
    }
}
