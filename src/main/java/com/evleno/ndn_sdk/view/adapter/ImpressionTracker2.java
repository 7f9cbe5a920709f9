/*
 * Filters and consumes pairs of first and last visible positions for a
 * HorizontalGroupProductListAdapter, sending an "adplatform:impressionsv2" event to the adapter's
 * impressionTracker for each position in the inclusive range. test uses the adapter's enabled flag
 * and pendingItems list to decide whether a pair goes on to accept. accept reads each position's
 * WidgetNode from adapter.items. Recommendation widgets report the node's item id or SKU; every
 * other widget type reports the first child's wid and the tile id from the node's parameters. Both
 * methods read adapter state on each call, so changes to items, widget or widgetType take effect
 * on the next pair.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.text.TextUtils;
import android.util.Pair;

import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.WidgetItem;
import com.evleno.ndn_sdk.server_response.WidgetNode;
import com.evleno.ndn_sdk.server_response.WidgetType;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <pre>
 *     Rx filter and consumer for the visible range of widget items; reports an impression
 *     for every item in the range
 * </pre>
 */

public final class ImpressionTracker2 implements Predicate<Pair<Integer, Integer>>, Consumer<Pair<Integer, Integer>>
{

    public final HorizontalGroupProductListAdapter adapter;

    public ImpressionTracker2(HorizontalGroupProductListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public boolean test(Pair<Integer, Integer> p)
    {
        boolean enabled = adapter.enabled;
        ArrayList pendingItems = adapter.pendingItems;
        // && binds tighter than ||, so this reads (enabled && first not pending) || second not
        // pending. For example, with enabled false and pendingItems [5], the pair (3, 4) passes
        // because 4 is not pending, while (3, 5) is dropped.
        return (enabled && !pendingItems.contains(p.first) || !pendingItems.contains(p.second));
    }

    @Override
    public void accept(Pair<Integer, Integer> integerIntegerPair) {

        int first = integerIntegerPair.first;
        int last = integerIntegerPair.second;
        // -1 on either end means there is no visible position, so the whole pair is ignored rather
        // than partly reported.
        if (first == -1 || last == -1) {
            return;
        }

        // Both are dereferenced for every event: the tracker receives it and the widget supplies
        // the index and layout categories.
        if (adapter.impressionTracker == null || adapter.widget == null) {
            return;
        }
        // Both ends are inclusive, so the pair (2, 4) yields events for positions 2, 3 and 4. A
        // position past the end of items still yields an event, with empty ids and a fresh
        // JSONObject.
        for (int i = first; i <= last; i++) {

            String itemId = "";
            String sku = "";
            String wid = "";
            if (i == -1) {
                continue;
            }

            // The widget type match ignores case and surrounding spaces; a null widgetType takes
            // the non-recommendation branch.
            if (adapter.widgetType != null && WidgetType.RECOMMENDATION_WIDGET.getWidgetTypeName().equalsIgnoreCase(adapter.widgetType.trim())) {
                WidgetNode widgetNode;
                List items = adapter.items;
                if (items != null && items.size() > i) {
                    widgetNode = (WidgetNode) adapter.items.get(i);
                } else {
                    widgetNode = null;
                }
                if (widgetNode != null) {

                    itemId = widgetNode.getItemId();
                }
                if (widgetNode != null) {

                    // A non-blank item id doubles as the SKU; otherwise the node's own SKU is
                    // used. With itemId "  ", sku comes from getSku(), yet "  " is still sent as
                    // the first id below, because TextUtils.isEmpty does not trim.
                    if (itemId != null && !"".equalsIgnoreCase(itemId.trim()))
                        sku = itemId;
                    else
                        sku = widgetNode.getSku();
                }

                String trackId = "";
                if (widgetNode != null) {
                    trackId = widgetNode.getTransactionId();
                }
                JSONObject extraData = new JSONObject();
                // With a node present, its rawJson is passed as it is, even if null.
                if (widgetNode != null) {
                    extraData = widgetNode.rawJson;
                }
                ImpressionCallback impressionCallback = adapter.impressionTracker;
                String actionType = "adplatform:impressionsv2";
                NdnImpressionTrackingData ndnNewImpressionTrackingData = new NdnImpressionTrackingData(
                        adapter.widget,
                        TextUtils.isEmpty(itemId) ? sku : itemId,
                        sku,
                        adapter.widget.index,
                        i, trackId,
                        adapter.widget.layout != null ? adapter.widget.layout.getCategories() : "",
                        extraData,
                        widgetNode
                );
                impressionCallback.onViewedOrClicked(actionType
                        , ndnNewImpressionTrackingData
                );

            } else {
                WidgetNode widgetV2 = null;
                List items = adapter.items;
                if (items != null && items.size() > i) {
                    widgetV2 = (WidgetNode) adapter.items.get(i);
                }

                // Only the first child is read, and it is cast to WidgetItem; a node with no
                // children or a null first child leaves wid empty.
                if (widgetV2 != null && widgetV2.getChildren() != null && widgetV2.getChildren().size() > 0 && widgetV2.getChildren().get(0) != null) {

                    wid = ((WidgetItem) widgetV2.getChildren().get(0)).getWid();
                }
                String sectionId = "";
                if (widgetV2 != null && widgetV2.getParameters() != null) {

                    sectionId = widgetV2.getParameters().getTileId();
                }

                String trackId = "";
                if (widgetV2 != null && widgetV2.getTransactionId() != null) {
                    trackId = widgetV2.getTransactionId();
                }
                JSONObject extraData = new JSONObject();
                if (widgetV2 != null) {
                    extraData = widgetV2.rawJson;
                }
                // In this branch the tile id goes into the argument that the recommendation branch
                // fills with the SKU.
                adapter.impressionTracker.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(
                        adapter.widget, wid, sectionId, adapter.widget.index, i,
                        trackId, adapter.widget.layout != null ? adapter.widget.layout.getCategories() : "", extraData, widgetV2
                ));

            }

        }
    }
}
