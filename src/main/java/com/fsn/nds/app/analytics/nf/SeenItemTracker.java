/*
 * Filters each batch of visible items down to those not already seen, keeping seen items in a
 * bounded set and forgetting ones that left view since the previous batch.
 */
package com.fsn.nds.app.analytics.nf;

import com.fsn.nds.app.analytics.ImpressionTracker;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * A cache implementation for impressions.
 *
 * <p>This class keeps track of items already seen and returns only the items
 * that are new compared to the seen ones.</p>
 */
public final class SeenItemTracker<T> implements ImpressionTracker.ImpressionCache<T> {

    /**
     * Cap on seenItems; once reached, each new item evicts one existing entry instead of growing
     * the set.
     */
    private static final int MAX_SEEN_ITEMS = 1000;

    public final HashSet<T> seenItems;
    public final LinkedHashSet<T> previousItems;

    public SeenItemTracker() {
        this.seenItems = new HashSet<>();
        this.previousItems = new LinkedHashSet<>();
    }

    @Override
    public HashSet<T> getSeen() {
        return seenItems;
    }

    @Override
    public LinkedHashSet<T> filterNew(final Collection<T> items) {
        previousItems.removeAll(items);
        // Drops seen items absent from this batch, so an item that leaves and returns counts
        // again; e.g. previous {A,B} and batch {B,C} forget A.
        seenItems.removeAll(previousItems);

        final Iterator<T> iterator = seenItems.iterator();
        int count = seenItems.size();

        final LinkedHashSet<T> impressions = new LinkedHashSet<>();
        for (final T item : items) {
            if (seenItems.contains(item)) {
                continue;
            }
            // Eviction takes entries in HashSet iteration order, which is arbitrary.
            if (count >= MAX_SEEN_ITEMS && iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            } else {
                ++count;
            }
            impressions.add(item);
        }

        seenItems.addAll(impressions);
        previousItems.clear();
        // previousItems now mirrors this batch for the next call's comparison.
        previousItems.addAll(items);
        return impressions;
    }
}
