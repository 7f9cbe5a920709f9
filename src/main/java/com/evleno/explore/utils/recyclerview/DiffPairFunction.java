/*
 * Serves as the scan step in DiffRxUtils.bindDiff, taking the previous (list, diff) pair and the
 * new list. It returns the new list paired with a FeedDiffCallback-based DiffUtil result, computed
 * on the computation scheduler.
 */
package com.evleno.explore.utils.recyclerview;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.evleno.explore.utils.function.ValueSupplier;
import com.evleno.explore.utils.recyclerview.diff.FeedDiffCallback;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class DiffPairFunction implements BiFunction {
    public final ValueSupplier listMapper;

    public DiffPairFunction() {
        this.listMapper = null;
    }

    @Override
    public final Object apply(Object pairValue, Object newItems) {
        Pair pair = (Pair) pairValue;
        Object items = (List) newItems;
        if (this.listMapper != null) {
            items = this.listMapper.get();
        }
        // The seed Pair(null, null) or an empty previous list skips diffing, and the null diff
        // makes DiffResultConsumer refresh everything.
        if (pair.first == null || ((List) pair.first).size() <= 0) {
            return Pair.create(items, null);
        }
        return Pair.create(items, DiffUtil.calculateDiff(new FeedDiffCallback((List) pair.first, (List) items)));
    }
}
