/*
 * Turns each scroll report, made of a direction string and an offset, into whether the view counts
 * as scrolling up. The answer is kept in a shared AtomicBoolean so that it carries over between
 * calls.
 */
package com.fsn.nds.app.modules.home.widgets;

import androidx.core.util.Pair;

import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScrollDirectionFunction implements Function<Pair<String, Integer>, Boolean> {
    public final HomeFragment fragment;
    public final AtomicBoolean scrollingUp;
    public final int threshold;

    public ScrollDirectionFunction(HomeFragment homeFragment, AtomicBoolean atomicBoolean, int threshold) {
        this.fragment = homeFragment;
        this.scrollingUp = atomicBoolean;
        this.threshold = threshold;
    }

    @Override // io.reactivex.functions.Function
    public final Boolean apply(Pair<String, Integer> pair) {
        boolean equals;
        HomeFragment homeFragment = this.fragment;
        homeFragment.getClass();
        int intValue = pair.second.intValue();
        // Records the latest offset on the fragment; previousScrollStatus is read here but not
        // updated.
        homeFragment.scrollStatus = intValue;
        if (intValue == 0) {
            // An offset of 0 returns the previous answer unchanged.
            equals = this.scrollingUp.get();
        } else {
            int abs = Math.abs(homeFragment.previousScrollStatus - intValue);
            // Any upward report turns homeLayoutEnabled off, even one below the threshold.
            if (Objects.equals(pair.first, "up") && homeFragment.homeLayoutEnabled) {
                homeFragment.homeLayoutEnabled = false;
            }
            // The direction flips only when the jump from previousScrollStatus reaches the
            // threshold; for example, threshold 50, previous 200 and now 230 gives 30, so the old
            // answer stays.
            if (abs < this.threshold || !Objects.equals(pair.first, "up")) {
                if (abs >= this.threshold && Objects.equals(pair.first, "down")) {
                    this.scrollingUp.set(false);
                }
            } else {
                this.scrollingUp.set(true);
            }
            equals = this.scrollingUp.get();
        }
        return Boolean.valueOf(equals);
    }
}
