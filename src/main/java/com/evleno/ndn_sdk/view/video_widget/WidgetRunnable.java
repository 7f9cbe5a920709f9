/*
 * Runnable that calls the widget's updateProgress on each run, whatever the action value.
 */
package com.evleno.ndn_sdk.view.video_widget;

public final class WidgetRunnable implements Runnable {

    /**
     * Every value reaches the single default branch.
     */
    public final int action;
    public final NdnVideoWidget widget;
    public WidgetRunnable(NdnVideoWidget widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default : {
                widget.updateProgress();
            }
        }
    }
}
