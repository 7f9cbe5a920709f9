/*
 * Consumer that forwards each PostTimer it receives to a StoryTimeBar's updateProgress.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.view.widget.storyprogress.StoryTimeBar;
import com.evleno.explore.viewmodel.model.PostTimer;

import io.reactivex.functions.Consumer;

public final class StoryTimeBarConsumer implements Consumer {

    @Override
    public final void accept(final Object o) {
        // Only the default branch exists, so every kind behaves the same; a non-PostTimer value
        // throws ClassCastException.
        switch (kind) {
            default:
                timeBar.updateProgress(((PostTimer)o));
                return;
        }
    }
    public final int kind;

    public final StoryTimeBar timeBar;

    public StoryTimeBarConsumer(final StoryTimeBar timeBar, final int kind) {
        this.kind = kind;
        this.timeBar = timeBar;
    }
}
