/*
 * Filters and consumes (first, last) adapter position pairs to send impression events for a
 * horizontal list to the adapter's impression tracker. test lets a pair through only while the
 * adapter is started and ready and at least one end is missing from adapter.reportedPositions, the
 * set that VisibleRangeMapper fills. accept walks every position from first to last. For a plain
 * tile it posts one "adplatform:impressionsv2" event, and for snap-to-grid carousels it posts one
 * per child of the tile at that position. Both methods read adapter state on each call, so they
 * see whatever the adapter holds when the pair arrives.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.util.Pair;

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.utility.NdnUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import org.json.JSONObject;

public final class ImpressionReporter implements Consumer, Predicate {
    public final HorizontalListWidgetV2Adapter adapter;
    /**
     * Chooses the switch branch in test; value 0 and every other value apply the same check.
     */
    public final int mode;

    public ImpressionReporter(HorizontalListWidgetV2Adapter horizontalListWidgetV2Adapter, int mode) {
        this.mode = mode;
        this.adapter = horizontalListWidgetV2Adapter;
    }

    @Override
    public void accept(Object o) {
        Pair pair = (Pair) o;
        // A -1 first end, which VisibleRangeMapper returns when nothing in the range is new, skips
        // the whole pair, as does a missing tracker or widget.
        if ((Integer) pair.first != -1 && (Integer) pair.second != -1 && adapter.impressionTracker != null
                && adapter.widget != null) {
            int first = (Integer) pair.first;
            int last = (Integer) pair.second;
            for (int position = first; position <= last; position++) {
                // Read for each position; the carousel type decides whether the position is one
                // tile or a grid of child tiles.
                String widgetName = adapter.section != null ? adapter.section.getCarouselType() : null;
                if (!"snaptogridlist".equalsIgnoreCase(widgetName) && !"snaptogridfull".equalsIgnoreCase(widgetName)) {
                    ProductTile tile;
                    // A position beyond items leaves tile null, and the event is still sent with
                    // empty ids and an empty JSONObject.
                    if (position != -1 && adapter.items != null && adapter.items.size() > position) {
                        tile = (ProductTile) adapter.items.get(position);
                    } else {
                        tile = null;
                    }
                    String productId = tile != null ? tile.getWid() : "";
                    String transactionId = tile != null && tile.getTransactionId() != null ? tile.getTransactionId() : "";
                    String campId = tile != null && tile.getParameters() != null ? tile.getParameters().getTileId() : "";
                    JSONObject rawJson = tile != null ? tile.rawJson : new JSONObject();
                    String dp = tile != null && tile.getParameters() != null ? tile.getParameters().getCategories() : "";
                    adapter.impressionTracker.onViewedOrClicked("adplatform:impressionsv2",
                            new NdnImpressionTrackingData(adapter.widget, productId, campId, adapter.widget.index, position,
                                    transactionId, dp, rawJson, tile));
                } else {
                    List<ProductTile> children;
                    // Children are parsed once and cached in items, so later reports reuse the
                    // same list.
                    if (((ProductTile) adapter.items.get(position)).items == null) {
                        children = NdnUtils.getChildren(adapter.gson, (ProductTile) adapter.items.get(position));
                        ((ProductTile) adapter.items.get(position)).items = children;
                    } else {
                        children = ((ProductTile) adapter.items.get(position)).items;
                    }
                    // A trailing child whose wtype is Button is never reported, and snaptogridlist
                    // also skips the first child. For 4 children ending in a Button,
                    // snaptogridfull reports children 0 to 2 and snaptogridlist reports children 1
                    // and 2.
                    List<ProductTile> reportedChildren = null;
                    if (children.size() > 0) {
                        if ("Button".equalsIgnoreCase(children.get(children.size() - 1).getWtype())) {
                            if ("snaptogridfull".equalsIgnoreCase(widgetName)) {
                                reportedChildren = children.subList(0, children.size() - 1);
                            } else if (children.size() > 1) {
                                reportedChildren = children.subList(1, children.size() - 1);
                            }
                        } else if ("snaptogridfull".equalsIgnoreCase(widgetName)) {
                            reportedChildren = children.subList(0, children.size());
                        } else {
                            // For a single non-Button child this is subList(1, 1), an empty list,
                            // so no event follows.
                            reportedChildren = children.subList(1, children.size());
                        }
                    }
                    if (reportedChildren != null) {
                        // Here the event index is i, the child's place within reportedChildren,
                        // not the adapter position used for plain tiles.
                        for (int i = 0; i < reportedChildren.size(); i++) {
                            String productId = reportedChildren.get(i) != null ? reportedChildren.get(i).getWid() : "";
                            String transactionId = reportedChildren.size() > i && reportedChildren.get(i) != null && reportedChildren.get(i).getTransactionId() != null
                                    ? reportedChildren.get(i).getTransactionId() : "";
                            String campId = reportedChildren.size() > i && reportedChildren.get(i) != null && reportedChildren.get(i).getParameters() != null
                                    ? reportedChildren.get(i).getParameters().getTileId() : "";
                            JSONObject rawJson = reportedChildren.size() > i && reportedChildren.get(i) != null
                                    ? reportedChildren.get(i).rawJson : new JSONObject();
                            String dp = reportedChildren.size() > i && reportedChildren.get(i) != null && reportedChildren.get(i).getParameters() != null
                                    ? reportedChildren.get(i).getParameters().getCategories() : "";
                            adapter.impressionTracker.onViewedOrClicked("adplatform:impressionsv2",
                                    new NdnImpressionTrackingData(adapter.widget, productId, campId, adapter.widget.index, i,
                                            transactionId, dp, rawJson, reportedChildren.get(i)));
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean test(Object o) {
        // Returns false when both ends are already in reportedPositions, so a range that was fully
        // reported is not passed on.
        boolean passes = false;
        switch (mode) {
            case 0:
                Pair pair = (Pair) o;
                if (adapter.started && adapter.isReady && (!adapter.reportedPositions.contains(pair.first) || !adapter.reportedPositions.contains(pair.second))) {
                    passes = true;
                }
                return passes;
            default:
                Pair pair1 = (Pair) o;
                // Same as mode 0: started, ready and at least one end not yet reported.
                passes = adapter.started && adapter.isReady && (!adapter.reportedPositions.contains(pair1.first) || !adapter.reportedPositions.contains(pair1.second));
                return passes;
        }
    }
}
