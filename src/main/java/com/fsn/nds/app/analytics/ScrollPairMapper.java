/*
 * Mapping step for a recycler impression stream, chosen by mode. Mode 0 passes a visible-position
 * pair through the source's optional mapper and returns the pair unchanged when there is none.
 * Every other mode turns a pair into the sublist of the source's items that it covers.
 */
package com.fsn.nds.app.analytics;

import androidx.core.util.Pair;

import io.reactivex.functions.Function;

import java.util.List;

public final class ScrollPairMapper implements Function {
    public final int mode;
    public final ImpressionTracker.RecyclerImpressionSource owner;


    public ScrollPairMapper(ImpressionTracker.RecyclerImpressionSource owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public Object apply(Object o) throws Exception {
        Object o2;
        switch (mode) {
            case 0:
                Pair<Integer, Integer> s_e = (Pair<Integer, Integer>) o;
                o2 = s_e;
                if (owner.mapper != null)
                    o2 = (Pair) owner.mapper.apply(s_e);
                break;

            default:
                Pair<Integer, Integer> positionInfo = (Pair<Integer, Integer>) o;
                List l = this.owner.items.getData();
                int size = l.size();
                // The last position is inclusive, so add one and clamp to the size; e.g. (3, 9)
                // with 6 items gives subList(3, 6), while (8, 9) gives an empty subList(6, 6).
                int end = positionInfo.second + 1;
                end = end <= size ? end : size;
                o2 = l.subList(Math.min(positionInfo.first, end), end);
        }

        return o2;
    }

}
