/*
 * Turns a visible position range into the sub-range of positions that count as viewed for the
 * first time, and records them in the adapter's shared viewedPositions set. A position counts when
 * its view is laid out, the RecyclerView is at least 50 percent visible by
 * NdnUtils.getVisibleTopPercent, the item scores at least 50 by NdnUtils.getVisibleRightPercent,
 * and it is not yet in the set. Both mode branches perform the same steps; mode 0 keeps its
 * running bounds in one-element arrays. The result is (first new, last new), or (-1, -1) when the
 * loop never reaches the range end.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.utility.NdnUtils;

import io.reactivex.functions.Function;

public final class RecommendationVisibleRangeMapper implements Function<Pair<Integer, Integer>, Pair<Integer, Integer>> {
    public final int mode;
    public final NdnRecommendationWidgetV2Adapter adapter;
    public final RecyclerView recyclerView;

    public RecommendationVisibleRangeMapper(NdnRecommendationWidgetV2Adapter adapter, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Pair<Integer, Integer> apply(Pair<Integer, Integer> visible) {
        boolean found = false;
        int firstViewed = RecyclerView.NO_POSITION;
        int lastViewed = RecyclerView.NO_POSITION;
        switch (mode) {
            // Any mode other than 0 falls into case 1.
            default:
            case 1:
                int firstNew = -1;
                // If no position qualifies, the result is (-1, Integer.MIN_VALUE). For example,
                // visible (3, 6) with 3 already viewed, 4 and 5 qualifying and 6 under half
                // visible gives (4, 5), and adds 4 and 5 to viewedPositions.
                int lastNew = Integer.MIN_VALUE;
                int firstInt = visible.first;
                int secondInt = visible.second;
                // The vertical percentage depends on the RecyclerView rather than on any item, so
                // it is computed once per call.
                int vHeight = NdnUtils.getVisibleTopPercent(adapter.tempRect, recyclerView);
                for (int i = firstInt; i <= secondInt; i++) {
                    View view = recyclerView.getLayoutManager().findViewByPosition(i);
                    // Adding to viewedPositions here is a side effect of mapping, so a position is
                    // counted as new at most once across calls.
                    if (view != null && vHeight >= 50 && NdnUtils.getVisibleRightPercent(adapter.visibleRect, view) >= 50 && !adapter.viewedPositions.contains(i)) {
                        adapter.viewedPositions.add(i);
                        // The loop index only grows, so lastNew ends at the largest new position,
                        // and firstNew is set once, to the smallest.
                        if (i > lastNew)
                            lastNew = i;
                        if (firstNew == -1)
                            firstNew = i;
                    }
                    // found becomes true only on the last index. A range with first greater than
                    // last skips the loop and returns (-1, -1).
                    if (i == secondInt) {//reached end
                        firstViewed = firstNew;
                        lastViewed = lastNew;
                        found = true;
                    }
                }
                break;
            case 0:
                int firstInt1 = visible.first;
                int secondInt1 = visible.second;
                int[] firstNewRef = {RecyclerView.NO_POSITION};
                int[] lastNewRef = {Integer.MIN_VALUE};
                int vHeight1 = NdnUtils.getVisibleTopPercent(adapter.tempRect, recyclerView);
                for (int i1 = firstInt1; i1 <= secondInt1; i1++) {
                    View view1 = recyclerView.getLayoutManager().findViewByPosition(i1);
                    // Same qualification test as the case above, with the set, the thresholds and
                    // the order unchanged.
                    if (view1 != null && vHeight1 >= 50 && NdnUtils.getVisibleRightPercent(adapter.visibleRect, view1) >= 50 && !adapter.viewedPositions.contains(i1)) {
                        adapter.viewedPositions.add(i1);
                        if (i1 > lastNewRef[0])
                            lastNewRef[0] = i1;
                        if (firstNewRef[0] == -1)
                            firstNewRef[0] = i1;
                    } if (i1 == secondInt1) {//reached end
                        firstViewed = firstNewRef[0];
                        lastViewed = lastNewRef[0];
                        found = true;
                    }
                }
                break;
        }
        if (found) {
            return Pair.create(firstViewed, lastViewed);
        } else {
            return Pair.create(RecyclerView.NO_POSITION, RecyclerView.NO_POSITION);
        }
    }
}
