/*
 * Maps a (first, last) visible range to the sub-range of positions newly counted as seen, and
 * records each one in adapter.reportedPositions so it is counted only once. A position counts when
 * its view is laid out and at least half its width is visible in adapter.globalVisibleRect. The
 * list itself must also be at least half visible within adapter.parentRect, and mode chooses
 * whether that last condition may be skipped.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.utility.NdnUtils;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class VisibleRangeMapper implements Function {

    public final HorizontalListWidgetV2Adapter adapter;
    public final RecyclerView recyclerView;
    public final int mode;

    public VisibleRangeMapper(HorizontalListWidgetV2Adapter horizontalListWidgetV2Adapter, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.adapter = horizontalListWidgetV2Adapter;
        this.recyclerView = recyclerView;

    }

    @Override
    public Object apply(Object o) {
        // Returned as (-1, -1) only when first is greater than last and the loop never runs.
        Integer noPosition = -1;
        switch (mode) {
            case 0: {
                Pair pair = (Pair) o;
                int position = (Integer) pair.first;
                int last = (Integer) pair.second;
                int firstNew = -1;
                // If nothing in the range is new, the result is (-1, Integer.MIN_VALUE), and its
                // -1 first end makes ImpressionReporter skip it.
                int lastNew = Integer.MIN_VALUE;
                // Computed once per call, so in mode 0 a list less than half visible blocks every
                // position.
                int parentPercent = NdnUtils.getVisibleLowerPercent(adapter.parentRect, recyclerView);
                for (; position <= last; position++) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Throws NullPointerException if the RecyclerView has no layout manager.
                    Objects.requireNonNull(layoutManager);
                    View view = layoutManager.findViewByPosition(position);
                    if (view != null && parentPercent >= 50
                            && NdnUtils.getVisibleWidthPercent(adapter.globalVisibleRect, view) >= 50) {
                        if (!adapter.reportedPositions.contains(position)) {
                            adapter.reportedPositions.add(position);
                            // The result spans the lowest to highest new position and can cover
                            // positions already reported: for (2, 5) with 3 and 5 new and 4
                            // already stored, it returns (3, 5).
                            if (position > lastNew) {
                                lastNew = position;
                            }
                            if (firstNew == -1) {
                                firstNew = position;
                            }
                        }
                    }
                    if (position == last) {
                        return Pair.create(firstNew, lastNew);
                    }
                }
                return Pair.create(noPosition, noPosition);
            }
            default: {
                Pair pair = (Pair) o;
                int position = (Integer) pair.first;
                int last = (Integer) pair.second;
                int firstNew = -1;
                int lastNew = Integer.MIN_VALUE;
                int parentPercent = NdnUtils.getVisibleLowerPercent(adapter.parentRect, recyclerView);
                for (; position <= last; position++) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    Objects.requireNonNull(layoutManager);
                    View view = layoutManager.findViewByPosition(position);
                    // This is the same as mode 0, except the parent check is bypassed when the
                    // adapter's hybridV2MisfireFix flag is set.
                    if (view != null
                            && (adapter.hybridV2MisfireFix || parentPercent >= 50)
                            && NdnUtils.getVisibleWidthPercent(adapter.globalVisibleRect, view) >= 50) {
                        if (!adapter.reportedPositions.contains(position)) {
                            adapter.reportedPositions.add(position);
                            if (position > lastNew) {
                                lastNew = position;
                            }
                            if (firstNew == -1) {
                                firstNew = position;
                            }
                        }
                    }
                    if (position == last) {
                        return Pair.create(firstNew, lastNew);
                    }
                }
                return Pair.create(noPosition, noPosition);
            }
        }
    }
}
