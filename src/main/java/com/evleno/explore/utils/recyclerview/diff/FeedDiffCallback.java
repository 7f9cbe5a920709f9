/*
 * Tells DiffUtil how two lists of Identifiable items differ: items match when their ids are equal,
 * and count as unchanged when isSameContent says so.
 */
package com.evleno.explore.utils.recyclerview.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.evleno.explore.viewmodel.model.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class FeedDiffCallback extends DiffUtil.Callback {

    public final ArrayList<Identifiable> oldItems = new ArrayList<>();
    public final ArrayList<Identifiable> newItems = new ArrayList<>();

    /**
     * Both lists are copied into the callback's own lists, so later changes to the caller's lists
     * don't affect the diff. A null old list becomes empty, which reports every new item as
     * inserted; the current list must not be null.
     */
    public FeedDiffCallback(List<? extends Identifiable> oldItems, List<? extends Identifiable> currentItems) {
        if (oldItems != null) this.oldItems.addAll(oldItems);

        this.newItems.addAll(currentItems);
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Identifiable oldItem = oldItems.get(oldItemPosition);
        Identifiable newItem = newItems.get(newItemPosition);
        // getId() of the old item must be non-null.
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Identifiable oldItem = oldItems.get(oldItemPosition);
        Identifiable newItem = newItems.get(newItemPosition);
        // DiffUtil asks this only for pairs that areItemsTheSame matched.
        return oldItem.isSameContent(newItem);
    }
}
