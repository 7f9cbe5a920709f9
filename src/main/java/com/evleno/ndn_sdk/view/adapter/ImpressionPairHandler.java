/*
 * Reports impressions for ranges of adapter positions in a recommendation widget, working as both
 * an RxJava filter and an RxJava consumer over (first, last) position pairs. test lets a pair
 * through only while the adapter is started and ready and the range still has an end outside
 * adapter.viewedPositions. accept walks every position from first to last inclusive and sends one
 * or more NdnImpressionTrackingData events to adapter.impressionTracker under
 * "adplatform:impressionsv2". It chooses among three paths: PRODUCT_WIDGET_V2 tiles reported by id
 * or sku, snap-to-grid carousel items expanded into cached child tiles, and other tiles reported
 * by wid and tile id.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.json.JSONObject;

/**
 * Reads the adapter's started, ready, viewedPositions, items, widgetResponse, widgetConfig and
 * gson fields, and writes only the cached children list on grid items.
 */
public final class ImpressionPairHandler implements Predicate<Pair<Integer, Integer>>, Consumer<Pair<Integer, Integer>> {

    public final NdnRecommendationWidgetV2Adapter adapter;
    public final int mode;

    public ImpressionPairHandler(NdnRecommendationWidgetV2Adapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final boolean test(Pair<Integer, Integer> integerIntegerPair) {
        // Both cases apply the same check, so the value of mode does not change the result.
        switch (mode) {
            case 0:
                // A pair passes when either end has not been seen yet; with viewedPositions {2,
                // 3}, the pair (2, 4) passes because 4 is missing, while (2, 3) is dropped.
                if ((adapter.started && adapter.ready) && (!adapter.viewedPositions.contains(integerIntegerPair.first) || !adapter.viewedPositions.contains(integerIntegerPair.second))) {
                    return true;
                }
                return false;
            default:
                if ((adapter.started && adapter.ready) && (!adapter.viewedPositions.contains(integerIntegerPair.first) || !adapter.viewedPositions.contains(integerIntegerPair.second))) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void accept(Pair<Integer, Integer> positionPair) {
        // A pair with -1 at either end stands for no usable range and produces no events.
        if (positionPair.first == RecyclerView.NO_POSITION || positionPair.second == RecyclerView.NO_POSITION)
            return;
        if (adapter.impressionTracker == null || adapter.widgetResponse == null)
            return;
        // The range is inclusive, so (2, 4) reports positions 2, 3 and 4.
        for (int i = positionPair.first; i <= positionPair.second; i++) {
            if (adapter.widgetResponse.widgetType == WidgetType.PRODUCT_WIDGET_V2) {
                // Out-of-range positions or a null items list give a null tile, and the event then
                // carries empty strings and a new empty JSONObject.
                ProductTile widgetResponse = (adapter.items != null && adapter.items.size() > i && i != RecyclerView.NO_POSITION) ? (ProductTile) adapter.items.get(i) : null;
                String productId = widgetResponse != null ? widgetResponse.getId() : "";
                String sku = "";
                if (widgetResponse != null) {
                    // A non-blank id is used as the sku; a null or whitespace-only id falls back
                    // to getSku, so an id of " " yields the tile's sku.
                    if (productId != null && !"".equalsIgnoreCase(productId.trim()))
                        sku = productId;
                    else sku = widgetResponse.getSku();
                }
                String trackingParams = widgetResponse != null ? widgetResponse.getTransactionId() : "";
                JSONObject impressionData = widgetResponse != null ? widgetResponse.rawJson : new JSONObject();
                // TextUtils.isEmpty is true for both null and "", so in those cases the sku also
                // takes the product-id slot of the event.
                adapter.impressionTracker.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(adapter.widgetResponse, TextUtils.isEmpty(productId) ? sku : productId, sku, adapter.widgetResponse.index, i, trackingParams, adapter.widgetResponse.layout != null ? adapter.widgetResponse.layout.getCategories() : "", impressionData, widgetResponse));
            } else {
                // In snap-to-grid sections each item stands for a group of children. The children
                // are parsed once and cached on items.
                String section = adapter.widgetConfig.getCarouselType();
                // Carousel types are compared ignoring case, so "SnapToGridList" takes this path
                // as well.
                if ("snaptogridlist".equalsIgnoreCase(section) || "snaptogridfull".equalsIgnoreCase(section)) {
                    List<ProductTile> childrenList;
                    // Children are parsed from the tile only on first use and stored on its items
                    // field; later calls reuse the stored list.
                    if (adapter.items != null && ((ProductTile) adapter.items.get(i)).items == null) {
                        childrenList = NdnUtils.getChildren(adapter.gson, (ProductTile) adapter.items.get(i));
                        ((ProductTile) adapter.items.get(i)).items = childrenList;
                    } else childrenList = ((ProductTile) adapter.items.get(i)).items;
                    List<ProductTile> list = null;
                    // An empty children list leaves list null, and nothing is reported for that
                    // position.
                    if (childrenList.size() > 0) {
                        ProductTile lastItem = childrenList.get(childrenList.size() - 1);
                        // A trailing "Button" child is never reported. With 5 children ending in a
                        // Button, snaptogridfull reports children 0 to 3, and snaptogridlist
                        // reports children 1 to 3.
                        if ("Button".equalsIgnoreCase(lastItem.getWtype())) {
                            if ("snaptogridfull".equalsIgnoreCase(section)) {
                                list = childrenList.subList(0, childrenList.size() - 1);
                            } else {
                                // Math.min keeps the start at or below the end. A single Button
                                // child gives subList(0, 0), which is empty.
                                list = childrenList.subList(Math.min(1, childrenList.size() - 1), childrenList.size() - 1);
                            }
                        } else {
                            if ("snaptogridfull".equalsIgnoreCase(section)) {
                                list = childrenList.subList(0, childrenList.size() - 0);
                            } else {
                                // snaptogridlist always skips the first child. For example, 5
                                // children without a Button report children 1 to 4.
                                list = childrenList.subList(1, childrenList.size() - 0);
                            }
                        }
                    }
                    if (list != null) {
                        // Each child is reported with its index inside the filtered list (i1) as
                        // its position, not with the adapter position i.
                        for (int i1 = 0; i1 < list.size(); i1++) {
                            String productId = list.get(i1) != null ? list.get(i1).getWid() : "";
                            String trackingParams = (list.size() > i1 && list.get(i1) != null && list.get(i1).getTransactionId() != null) ? list.get(i1).getTransactionId() : "";
                            String tileId = (list.size() > i1 && list.get(i1) != null && list.get(i1).getParameters() != null) ? list.get(i1).getParameters().getTileId() : "";
                            JSONObject impressionData = (list.size() > i1 && list.get(i1) != null) ? list.get(i1).rawJson : new JSONObject();
                            adapter.impressionTracker.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(adapter.widgetResponse, productId, tileId, adapter.widgetResponse.index, i1, trackingParams, adapter.widgetResponse.layout != null ? adapter.widgetResponse.layout.getCategories() : "", impressionData, list.get(i1)));
                        }
                    }
                } else {
                    // Any other carousel type reports the tile at position i itself. A null
                    // transaction id or null parameters turn into "".
                    ProductTile widgetResponse = (adapter.items != null && adapter.items.size() > i && i != RecyclerView.NO_POSITION) ? (ProductTile) adapter.items.get(i) : null;
                    String productId = widgetResponse != null ? widgetResponse.getWid() : "";
                    String trackingParams = (widgetResponse != null && widgetResponse.getTransactionId() != null) ? widgetResponse.getTransactionId() : "";
                    String tileId = (widgetResponse != null && widgetResponse.getParameters() != null) ? widgetResponse.getParameters().getTileId() : "";
                    JSONObject impressionData = widgetResponse != null ? widgetResponse.rawJson : new JSONObject();
                    adapter.impressionTracker.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(adapter.widgetResponse, productId, tileId, adapter.widgetResponse.index, i, trackingParams, adapter.widgetResponse.layout != null ? adapter.widgetResponse.layout.getCategories() : "", impressionData, widgetResponse));
                }
            }
        }
    }
}
