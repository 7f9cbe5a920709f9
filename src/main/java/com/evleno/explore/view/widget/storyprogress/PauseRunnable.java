/*
 * Runnable that calls the control view's listener onPause; TouchListener posts it 150 ms after a
 * touch down and removes it on release or movement.
 */
package com.evleno.explore.view.widget.storyprogress;

public final class PauseRunnable implements Runnable {
    public final StoryControlViewV3 control;

    @Override
    public final void run() {
        control.listener.onPause();
    }

    public PauseRunnable(StoryControlViewV3 control) {
        this.control = control;
    }
}
