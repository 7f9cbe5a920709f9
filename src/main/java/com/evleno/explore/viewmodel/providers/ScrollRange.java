/*
 * Describes the visible slice of the feed for one tab, from fromIndex inclusive to toIndex
 * exclusive as passed to subList. Equality covers tag and both indices, so distinctUntilChanged
 * drops identical ranges.
 */
package com.evleno.explore.viewmodel.providers;

import com.evleno.explore.infrastructure.model.ExploreTab;

import java.util.Objects;

public final class ScrollRange {

    public ExploreTab tag;
    public Integer fromIndex;
    public Integer toIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScrollRange)) return false;
        ScrollRange scrollRange = (ScrollRange) o;
        // Objects.equals treats two null fields as equal, so a range with unset fields still
        // compares cleanly.
        return Objects.equals(tag, scrollRange.tag) &&
                Objects.equals(fromIndex, scrollRange.fromIndex) &&
                Objects.equals(toIndex, scrollRange.toIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, fromIndex, toIndex);
    }
}
