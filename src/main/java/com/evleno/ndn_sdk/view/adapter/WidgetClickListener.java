/*
 * Handles a tap on a widget tile for one of three adapters, chosen by variant and reached by
 * casting the stored adapter. Each branch does nothing when flags holds that branch's own value
 * (32, 43 or 30). The list branch forwards to the adapter's trackClick. The recommendation and
 * carousel branches fill a WidgetItem from the widget model, an InventoryItem looked up by header
 * text and the tapped ProductTile, and hand it to the host's click callback. For certain tile
 * wtypes they then also send an "adplatform:clicks" event to the adapter's impressionTracker;
 * without a click callback they print a stack trace and report nothing.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.WidgetItem;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class WidgetClickListener implements View.OnClickListener {
    // Selects the adapter served: 0 horizontal list, 1 recommendation v2, otherwise carousel pager
    public final int variant;

    public final RecyclerView.Adapter adapter;

    /**
     * Compared against a per-branch value in onClick; a match suppresses the whole click.
     */
    public final int flags;

    public final int position;

    /**
     * The adapter must be the class that variant expects, or the cast in onClick throws
     * ClassCastException.
     */
    public WidgetClickListener(RecyclerView.Adapter adapter, int flags, int position, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.flags = flags;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        switch (this.variant) {
            case 0: {
                HorizontalListWidgetAdapter horizontalListWidgetAdapter = (HorizontalListWidgetAdapter) this.adapter;
                // Any flags value other than 32 reports the tap as a Widget action through the
                // adapter's own trackClick.
                if (flags != 32) {
                    horizontalListWidgetAdapter.trackClick(horizontalListWidgetAdapter.widget, position, true, WidgetItem.ActionType.Widget);
                }
                return;
            }
            case 1: {
                NdnRecommendationWidgetV2Adapter ndnRecommendationWidgetV2Adapter = (NdnRecommendationWidgetV2Adapter) this.adapter;
                if (flags != 43) {
                    // widgetConfig must be non-null here. Snap-to-grid carousel types, compared
                    // without regard to case, are not reported from this listener at all.
                    if (!"snaptogridlist".equalsIgnoreCase(ndnRecommendationWidgetV2Adapter.widgetConfig.getCarouselType())
                            && !"snaptogridfull".equalsIgnoreCase(ndnRecommendationWidgetV2Adapter.widgetConfig.getCarouselType())) {
                        WidgetModel widgetV2 = ndnRecommendationWidgetV2Adapter.widgetResponse;
                        WidgetItem.ActionType actionType = WidgetItem.ActionType.Widget;
                        NdnSdk.WidgetCallback widgetCallback = ndnRecommendationWidgetV2Adapter.impressionListener;
                        if (widgetCallback != null && widgetV2 != null) {
                            // InFocus widgets shift the position by one for the impression event
                            // only, so a tap at 0 is sent as 1 while sectionPosition keeps 0.
                            int tempPosition = position;
                            if (widgetV2.widgetType == WidgetType.InFocus) {
                                tempPosition = position + 1;
                            }
                            WidgetItem widgetActionTracker = new WidgetItem();
                            Map widgetMap = ndnRecommendationWidgetV2Adapter.widgetMap;
                            InventoryItem inventoryItem2 = null;
                            // The InventoryItem is looked up by the widget's header text; a null
                            // or empty map, or no match, leaves metaJson and extraJson unset.
                            if (widgetMap != null && widgetMap.size() > 0) {
                                inventoryItem2 = (InventoryItem) widgetMap.get(widgetV2.headerText);
                            }
                            com.google.gson.JsonObject extraJson = null;
                            if (inventoryItem2 != null) {
                                inventoryItem2.getPositionIndex();
                                widgetActionTracker.metaJson = inventoryItem2.jsonData;
                                // When noPosition is anything but -1, extraJson comes from the
                                // adapter's own tile at position; otherwise it comes from the
                                // inventory widget data's child at position. Both reads are
                                // bounds-checked.
                                if (ndnRecommendationWidgetV2Adapter.noPosition != -1) {
                                    if (position >= 0 && position < ndnRecommendationWidgetV2Adapter.items.size()) {
                                        // Entries in items are cast to ProductTile, so the list
                                        // must hold only that type.
                                        extraJson = ((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).jsonData;
                                    }
                                } else if (inventoryItem2.getWidgetData() != null && position >= 0 && inventoryItem2.getWidgetData().getChildren() != null && inventoryItem2.getWidgetData().getChildren().size() > position) {
                                    extraJson = inventoryItem2.getWidgetData().getChildren().get(position).jsonData;
                                }
                            }
                            // Widget fields go into WidgetItem's general slots: header text as
                            // title, link text as subtitle, button text as label, image URL as
                            // description, widget type name as heading and widget index as
                            // columnCount.
                            widgetActionTracker.title = widgetV2.headerText;
                            widgetActionTracker.subtitle = widgetV2.linkText;
                            widgetActionTracker.label = widgetV2.getButtonText();
                            widgetActionTracker.description = widgetV2.getImageUrl();
                            widgetV2.getLanguage();
                            // widgetType must be non-null, since its name is read unconditionally.
                            widgetActionTracker.heading = widgetV2.widgetType.getWidgetTypeName();
                            WidgetConfig widgetConfig = ndnRecommendationWidgetV2Adapter.widgetConfig;
                            widgetActionTracker.style = widgetConfig;
                            if (widgetConfig != null) {
                                widgetActionTracker.styleJson = widgetConfig.gsonElement;
                            }
                            widgetActionTracker.columnCount = widgetV2.index;
                            widgetActionTracker.sectionPosition = position;
                            widgetActionTracker.extraJson = extraJson;
                            widgetActionTracker.actionType = actionType;
                            String transactionId = "";
                            String wtype = "";
                            List items = ndnRecommendationWidgetV2Adapter.items;
                            // Tile-specific fields are filled only for an in-range, non-null tile;
                            // otherwise wtype stays empty and no impression event follows the
                            // callback.
                            if (position != -1 && items != null && items.size() > position && ndnRecommendationWidgetV2Adapter.items.get(position) != null) {
                                if (((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).getParameters() != null) {
                                    com.google.gson.JsonObject metadata = ((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).getParameters().metadata;
                                }
                                // Product widgets get a fresh WidgetParameters linking to the
                                // product id, with lastIndex equal to position. Other types reuse
                                // the tile's parameters and take lastIndex as positionInParent -
                                // 1, so 3 becomes 2.
                                if (widgetV2.widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                                    widgetActionTracker.lastIndex = position;
                                    WidgetParameters widgetParameters = new WidgetParameters();
                                    widgetParameters.setAppLinkData(((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).getId());
                                    widgetParameters.setAppLinkTypeToProduct();
                                    widgetActionTracker.config = widgetParameters;
                                } else {
                                    widgetActionTracker.config = ((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).getParameters();
                                    widgetActionTracker.lastIndex = ((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).getPositionInParent() - 1;
                                }
                                if (((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).getTransactionId() != null) {
                                    transactionId = ((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).getTransactionId();
                                }
                                // sectionName carries the transaction id, empty when the tile has
                                // none, and sectionId carries the tile's wtype.
                                widgetActionTracker.sectionName = transactionId;
                                wtype = ((ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position)).getWtype();
                                widgetActionTracker.sectionId = wtype;
                            }
                            // The host callback runs before any impression event, whether or not
                            // one is sent.
                            widgetCallback.onWidgetClick(widgetActionTracker);
                            ImpressionCallback impressionCallback = ndnRecommendationWidgetV2Adapter.impressionTracker;
                            if (impressionCallback != null && !TextUtils.isEmpty(wtype)) {
                                // The String switch is case-sensitive; wtypes other than those
                                // listed send no click event.
                                switch (wtype) {
                                    case "CAROUSEL_CHILD":
                                    case "BANNER_V2":
                                    case "TEXT_ONLY":
                                    case "BANNER": {
                                        ProductTile sdkProductWidgetModel = null;
                                        List tiles = ndnRecommendationWidgetV2Adapter.items;
                                        if (tiles != null && tiles.size() > position) {
                                            sdkProductWidgetModel = (ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position);
                                        }
                                        // Banner-like tiles report their wid and tile id, with
                                        // categories taken from the widget layout.
                                        String wid = sdkProductWidgetModel != null ? sdkProductWidgetModel.getWid() : "";
                                        String tileId = "";
                                        if (sdkProductWidgetModel != null && sdkProductWidgetModel.getParameters() != null) {
                                            tileId = sdkProductWidgetModel.getParameters().getTileId();
                                        }
                                        JSONObject rawJson = sdkProductWidgetModel != null ? sdkProductWidgetModel.rawJson : new JSONObject();
                                        impressionCallback.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetV2, wid, tileId, widgetV2.index, tempPosition, transactionId, widgetV2.layout != null ? widgetV2.layout.getCategories() : "", rawJson, sdkProductWidgetModel));
                                        break;
                                    }
                                    case "PRODUCT_WIDGET": {
                                        ProductTile sdkProductWidgetModel = null;
                                        List tiles = ndnRecommendationWidgetV2Adapter.items;
                                        if (tiles != null && tiles.size() > position) {
                                            sdkProductWidgetModel = (ProductTile) ndnRecommendationWidgetV2Adapter.items.get(position);
                                        }
                                        // Product tiles report the id, or the SKU when the id is
                                        // blank, the same way ImpressionTracker2 does for
                                        // impressions.
                                        String id = sdkProductWidgetModel != null ? sdkProductWidgetModel.getId() : "";
                                        String sku;
                                        if (sdkProductWidgetModel != null) {
                                            if (id != null && !"".equalsIgnoreCase(id.trim())) {
                                                sku = id;
                                            } else {
                                                sku = sdkProductWidgetModel.getSku();
                                            }
                                        } else {
                                            sku = "";
                                        }
                                        // The transaction id is read again from the tile, so a
                                        // null value is passed on rather than the empty string
                                        // used for sectionName.
                                        String tileTransactionId = sdkProductWidgetModel != null ? sdkProductWidgetModel.getTransactionId() : "";
                                        JSONObject rawJson = sdkProductWidgetModel != null ? sdkProductWidgetModel.rawJson : new JSONObject();
                                        String categories = widgetV2.layout != null ? widgetV2.layout.getCategories() : "";
                                        impressionCallback.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(widgetV2, TextUtils.isEmpty(id) ? sku : id, sku, widgetV2.index, tempPosition, tileTransactionId, categories, rawJson, sdkProductWidgetModel));
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // Without a callback only a stack trace is printed; nothing is thrown
                            // and no impression event is sent.
                            new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
                                    .printStackTrace();
                        }
                    }
                }
                return;
            }
            default: {
                ViewPagerForCarouselAdapter viewPagerForCarouselAdapter = (ViewPagerForCarouselAdapter) this.adapter;
                // A flags value of 30 suppresses the tap entirely.
                if (flags != 30) {
                    WidgetModel carouselData = viewPagerForCarouselAdapter.carouselData;
                    // adTracker plays the role of the click callback here. carouselData must be
                    // non-null, since its fields are read below.
                    if (viewPagerForCarouselAdapter.adTracker != null) {
                        WidgetItem widgetActionTracker2 = new WidgetItem();
                        Map map2 = viewPagerForCarouselAdapter.styleMap;
                        InventoryItem inventoryItem3 = null;
                        if (map2 != null && map2.size() > 0) {
                            inventoryItem3 = (InventoryItem) viewPagerForCarouselAdapter.styleMap.get(carouselData.headerText);
                        }
                        int displayOrder = carouselData.index;
                        com.google.gson.JsonObject extraJson = null;
                        if (inventoryItem3 != null) {
                            inventoryItem3.getPositionIndex();
                            widgetActionTracker2.metaJson = inventoryItem3.jsonData;
                            // There is no noPosition case here: extraJson only ever comes from the
                            // inventory item's child at position.
                            if (inventoryItem3.getWidgetData() != null && position >= 0 && inventoryItem3.getWidgetData().getChildren() != null && inventoryItem3.getWidgetData().getChildren().size() > position) {
                                extraJson = inventoryItem3.getWidgetData().getChildren().get(position).jsonData;
                            }
                        }
                        widgetActionTracker2.title = carouselData.headerText;
                        widgetActionTracker2.subtitle = carouselData.linkText;
                        widgetActionTracker2.label = carouselData.getButtonText();
                        widgetActionTracker2.description = carouselData.getImageUrl();
                        carouselData.getLanguage();
                        widgetActionTracker2.heading = carouselData.widgetType.getWidgetTypeName();
                        widgetActionTracker2.style = carouselData.config;
                        // style is dereferenced unconditionally, so carouselData.config must be
                        // non-null.
                        widgetActionTracker2.styleJson = widgetActionTracker2.style.gsonElement;
                        widgetActionTracker2.actionType = WidgetItem.ActionType.Widget;
                        widgetActionTracker2.columnCount = carouselData.index;
                        String trackId = "";
                        String wtype = "";
                        List items = viewPagerForCarouselAdapter.items;
                        if (position != -1 && items != null && items.size() > position && viewPagerForCarouselAdapter.items.get(position) != null) {
                            if (((ProductTile) viewPagerForCarouselAdapter.items.get(position)).getParameters() != null) {
                                com.google.gson.JsonObject metadata = ((ProductTile) viewPagerForCarouselAdapter.items.get(position)).getParameters().metadata;
                            }
                            widgetActionTracker2.config = ((ProductTile) viewPagerForCarouselAdapter.items.get(position)).getParameters();
                            // Carousel tiles always use their own parameters, with lastIndex as
                            // positionInParent - 1; there is no product-widget case.
                            widgetActionTracker2.lastIndex = ((ProductTile) viewPagerForCarouselAdapter.items.get(position)).getPositionInParent() - 1;
                            if (((ProductTile) viewPagerForCarouselAdapter.items.get(position)).getTransactionId() != null) {
                                trackId = ((ProductTile) viewPagerForCarouselAdapter.items.get(position)).getTransactionId();
                            }
                            widgetActionTracker2.sectionName = trackId;
                            wtype = ((ProductTile) viewPagerForCarouselAdapter.items.get(position)).getWtype();
                            widgetActionTracker2.sectionId = wtype;
                        }
                        // Set even when the tile is missing, so an out-of-range position is still
                        // reported as it is.
                        widgetActionTracker2.sectionPosition = position;
                        widgetActionTracker2.extraJson = extraJson;
                        viewPagerForCarouselAdapter.adTracker.onWidgetClick(widgetActionTracker2);
                        if (viewPagerForCarouselAdapter.impressionTracker != null && !TextUtils.isEmpty(wtype)) {
                            // Only these three wtypes send a click event here; BANNER_V2 and
                            // PRODUCT_WIDGET tiles send none. The position is never shifted for
                            // InFocus.
                            switch (wtype) {
                                case "CAROUSEL_CHILD":
                                case "TEXT_ONLY":
                                case "BANNER": {
                                    ProductTile sdkProductWidgetModel2 = null;
                                    List tiles = viewPagerForCarouselAdapter.items;
                                    if (tiles != null && tiles.size() > position) {
                                        sdkProductWidgetModel2 = (ProductTile) viewPagerForCarouselAdapter.items.get(position);
                                    }
                                    String wid2 = sdkProductWidgetModel2 != null ? sdkProductWidgetModel2.getWid() : "";
                                    String tileId = sdkProductWidgetModel2 != null && sdkProductWidgetModel2.getParameters() != null ? sdkProductWidgetModel2.getParameters().getTileId() : "";
                                    JSONObject rawJson = sdkProductWidgetModel2 != null ? sdkProductWidgetModel2.rawJson : new JSONObject();
                                    // Categories come from the tile's parameters, not from the
                                    // widget layout as in the recommendation branch.
                                    String categories = sdkProductWidgetModel2 != null && sdkProductWidgetModel2.getParameters() != null ? sdkProductWidgetModel2.getParameters().getCategories() : "";
                                    // trackId is the empty string when the tile has no transaction
                                    // id, so null is never passed here.
                                    viewPagerForCarouselAdapter.impressionTracker.onViewedOrClicked("adplatform:clicks", new NdnImpressionTrackingData(carouselData, wid2, tileId, carouselData.index, position, trackId, categories, rawJson, sdkProductWidgetModel2));
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    } else {
                        new Exception("you have not implemented clickListener. Call setWidgetClickListener(this) method on returned view.")
                                .printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
