/*
 * Predicate that merges one incoming item into a working list through PostListImpl.applyToList. It
 * records any replacement in the shared OperationState and returns whether a replaced element
 * carries the item's id, so the caller can append unmatched items for UpdateOrAdd.
 */
package com.evleno.explore.viewmodel.model.operation;

import androidx.core.util.Pair;

import com.evleno.explore.utils.ItemPredicate;
import com.evleno.explore.viewmodel.model.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class OperationFilter implements ItemPredicate {
    public final int kind;
    public final PostListImpl processor;
    public final List items;
    public final OperationState state;

    // Applies an item to the list; returns whether an element with the item's id was updated.
    @Override
    public final boolean test(Object obj) {
        // Every kind value, including the 0 that PostListImpl passes, takes this same branch.
        switch (kind) {
            case 0:
            default:
                Identifiable item = (Identifiable) obj;
                Pair<Boolean, Boolean> result = PostListImpl.applyToList(item, items);

                // modified is only ever set here, never cleared, so one replacement among several
                // items keeps it true for the whole operation.
                if ((result.first != null) && result.first)
                    state.modified = true;

                return (result.second != null) && result.second;
        }
    }

    /**
     * items is the working copy that applyToList changes in place.
     */
    public OperationFilter(PostListImpl processor, ArrayList items, OperationState state, int kind) {
        this.kind = kind;
        this.processor = processor;
        this.items = items;
        this.state = state;
    }
}
