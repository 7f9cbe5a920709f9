/*
 * Holds the tab being tracked and the ids already reported under it, kept in insertion order so
 * the oldest can be evicted first.
 */
package com.evleno.explore.viewmodel.providers;

import com.evleno.explore.infrastructure.model.ExploreTab;

import java.util.LinkedHashSet;

public final class ImpressionState {

    public final ExploreTab tag;
    public final LinkedHashSet<String> seenPostIds;

    public ImpressionState(ExploreTab tag) {
        this.tag = tag;
        this.seenPostIds = new LinkedHashSet<>();
    }
}
