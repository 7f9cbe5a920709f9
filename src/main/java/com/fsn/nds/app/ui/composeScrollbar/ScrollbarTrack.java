/*
 * Immutable wrapper around a single packed long. Equality, hash code and string form all come from
 * that long alone, so two tracks with equal packed values are interchangeable as keys or in
 * comparisons.
 */
package com.fsn.nds.app.ui.composeScrollbar;

public final class ScrollbarTrack {
    public final long packedValue;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ScrollbarTrack)) return false;
        long otherValue = ((ScrollbarTrack) other).packedValue;
        return this.packedValue == otherValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return "ScrollbarTrack(packedValue=" + this.packedValue + ')';
    }

    public ScrollbarTrack(long packedValue) {
        this.packedValue = packedValue;
    }
}
