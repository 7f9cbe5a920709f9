/*
 * Acts as an RxJava Predicate and Consumer over visible-range pairs from
 * HorizontalTaggedProductListAdapter. test lets a range through only while the adapter is started
 * and visible to the user, and only when at least one end is not yet in trackedPositions. accept
 * then builds one tracking record for each position from first to last and sends it to the
 * adapter's impression tracker under "adplatform:impressionsv2". Both methods read the adapter's
 * shared state.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.text.TextUtils;
import android.util.Pair;

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.WidgetItem;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.json.JSONObject;

public final class VisibleRangeImpressionHandler implements Predicate, Consumer {
    public final HorizontalTaggedProductListAdapter adapter;

    @Override
    public void accept(Object range) {
        Pair rangePair = (Pair) range;
        int min = (Integer) rangePair.first;
        int max = (Integer) rangePair.second;
        // A range with -1 at either end reports nothing.
        if (min != -1 && max != -1) {
            if (this.adapter.impressionTracker != null && this.adapter.widget != null) {
                int i = min;

                // The range is inclusive, so (2,4) reports positions 2, 3 and 4. A position beyond
                // items still produces a record, with empty id, title and transaction id and an
                // empty JSON object.
                for (int len = max; i <= len; ++i) {
                    String id;
                    if (this.adapter.items != null && this.adapter.items.size() > i && this.adapter.items.get(i) != null) {
                        id = ((WidgetItem) this.adapter.items.get(i)).getId();
                    } else {
                        id = "";
                    }

                    // Falls back to the item title when the id is blank
                    String title;
                    if (this.adapter.items != null && this.adapter.items.size() > i && this.adapter.items.get(i) != null) {
                        if (id != null && !"".equalsIgnoreCase(id.trim())) {
                            title = id;
                        } else {
                            title = ((WidgetItem) this.adapter.items.get(i)).getTitle();
                        }
                    } else {
                        title = "";
                    }

                    String transId = "";
                    if (this.adapter.items != null && this.adapter.items.size() > i && this.adapter.items.get(i) != null) {
                        transId = ((WidgetItem) this.adapter.items.get(i)).getTransactionId();
                    }

                    JSONObject jsonObject = new JSONObject();
                    if (this.adapter.items != null && this.adapter.items.size() > i && this.adapter.items.get(i) != null) {
                        jsonObject = ((WidgetItem) this.adapter.items.get(i)).jsonObject;
                    }

                    // The product key is the id, or the title when the id is empty; categories
                    // come from the widget layout and are empty when the layout is null.
                    NdnImpressionTrackingData viewProduct = new NdnImpressionTrackingData(this.adapter.widget, TextUtils.isEmpty(id) ? title : id, title, this.adapter.widget.index, i, transId, this.adapter.widget.layout != null ? this.adapter.widget.layout.getCategories() : "", jsonObject);
                    this.adapter.impressionTracker.onViewedOrClicked("adplatform:impressionsv2", viewProduct);
                }

            }
        }
    }

    @Override
    public boolean test(Object range) {
        Pair rangePair = (Pair) range;
        // Passes only when started and visible, and the first or the last position is untracked.
        return this.adapter.isStarted && this.adapter.isVisibleToUser && (!this.adapter.trackedPositions.contains(rangePair.first) || !this.adapter.trackedPositions.contains(rangePair.second));
    }

    public VisibleRangeImpressionHandler(HorizontalTaggedProductListAdapter adapter) {
        this.adapter = adapter;
    }
}
