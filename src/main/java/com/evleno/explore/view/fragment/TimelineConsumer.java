/*
 * Forwards each LoadState emitted by an RxJava stream to a TimelineLayout, with the mode given at
 * construction picking the method. Modes 1, 2 and 3 call showLoadState, while mode 0 and every
 * other mode call showRefreshState.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.functions.Consumer;

public final class TimelineConsumer implements Consumer {
    public final TimelineLayout timeline;
    public final int mode;

    public TimelineConsumer(TimelineLayout timeline, int mode) {
        this.mode = mode;
        this.timeline = timeline;
    }

    @Override
    public final void accept(Object loadState) {
        switch (mode) {
            case 0:
                // The emitted value is cast to LoadState, so a stream emitting anything else fails
                // here with a ClassCastException.
                timeline.showRefreshState((LoadState) loadState);
                break;
            case 1:
                timeline.showLoadState((LoadState) loadState);
                break;
            case 2:
                timeline.showLoadState((LoadState) loadState);
                break;
            case 3:
                timeline.showLoadState((LoadState) loadState);
                break;
            default:
                timeline.showRefreshState((LoadState) loadState);
                break;
        }
    }
}
