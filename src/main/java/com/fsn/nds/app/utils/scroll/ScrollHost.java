/*
 * Declares what a scrolling host supplies: a Flowable publishing scroll events, a
 * CompositeDisposable to hold subscriptions, and an onScrolled hook that returns a boolean.
 * ScrollPosition is an immutable pair of from and to indexes with value equality.
 */
package com.fsn.nds.app.utils.scroll;

import android.view.View;

import io.reactivex.Flowable;

import java.util.Objects;

public interface ScrollHost {

    Flowable<?> getScrollPublisher();

    io.reactivex.disposables.CompositeDisposable getDisposables();

    boolean onScrolled(int totalHeight, View v, int scrollingUp);

    public final class ScrollPosition {

        public final int fromIndex;
        public final int toIndex;

        public ScrollPosition(int fromIndex, int toIndex) {
            this.fromIndex = fromIndex;
            this.toIndex   = toIndex;
        }

        @Override
        public final boolean equals(Object other) {
            boolean bl = true;
            if (this == other) {
                return bl;
            }
            // Requires the exact ScrollPosition class, so two positions are equal only when both
            // fromIndex and toIndex match.
            if (other != null && ScrollPosition.class == other.getClass()) {
                ScrollPosition that = (ScrollPosition)other;
                if (this.fromIndex != that.fromIndex || this.toIndex != that.toIndex) {
                    bl = false;
                }
                return bl;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            Integer n  = this.fromIndex;
            Integer n2 = this.toIndex;
            Object[] objectArray = new Object[]{n, n2};
            // Hashes the same two fields that equals compares, so equal positions always get equal
            // hash codes.
            return Objects.hash(objectArray);
        }
    }
}
