/*
 * Turns gestures on a StoryControlViewV3 into calls on its listener. A double tap on the left or
 * right region goes to the previous or next story, a long press pauses, and a confirmed single tap
 * calls onHold. A double tap raises tapPending and posts resetTask on the control's handler, and
 * TaskRunnable code 0 later clears the flag. onDoubleTap, onSingleTapConfirmed and onLongPress all
 * coordinate through that flag and task.
 */
package com.evleno.explore.view.widget.storyprogress;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class StoryGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final StoryControlViewV3 control;
    /**
     * Code 0 makes run() set tapPending back to false and remove this same task from the control's
     * handler.
     */
    public final TaskRunnable resetTask = new TaskRunnable(this, 0);
    /**
     * While true, further onDoubleTap calls neither set the flag again nor reschedule the reset.
     */
    public boolean tapPending;

    public StoryGestureListener(StoryControlViewV3 control) {
        this.control = control;
    }

    // Single taps are ignored until resetTask clears tapPending 650 ms later.
    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        if (!this.tapPending) {
            StoryControlViewV3 control = this.control;
            // Removing before posting keeps this call from queuing a second copy of the reset on
            // the handler.
            control.handler.removeCallbacks(this.resetTask);
            this.tapPending = true;
            control.handler.postDelayed(this.resetTask, 650L);
        }
        // The false result leaves handling of this down event to onDoubleTapEvent, which
        // GestureDetector also calls for it.
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        StoryControlViewV3 control = this.control;
        // A zero viewWidth is rejected here, before resolveRegion is given it.
        if (control.listener == null || !control.doubleTapEnabled || this.control.viewWidth == 0) {
            return false;
        }
        StoryControlViewV3 control2 = this.control;
        int resolveRegion = StoryControlViewV3.resolveRegion(control2, event.getX(), control2.viewWidth);
        // Each double tap fires once, on release. Region 1 triggers
        // nothing but is still consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (resolveRegion == 0) {
                this.control.listener.onPrevious();
            } else if (resolveRegion == 2) {
                this.control.listener.onNext();
            }
        }
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // GestureDetector returns this for ACTION_DOWN, so a caller that passes the result on
        // keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // Removing the reset task leaves a pending double-tap flag set
        // during the long press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.control.longPressed = true;
            if (this.control.listener != null) {
                this.control.listener.onPause();
            }
            this.control.handler.removeCallbacks(this.resetTask);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        if (this.tapPending) {
            return false;
        }
        StoryControlViewV3 control = this.control;
        // Action 0 is MotionEvent.ACTION_DOWN; confirmations carrying any other action are not
        // handled.
        if (control.listener == null || event.getAction() != 0) {
            return false;
        }
        this.control.listener.onHold();
        return true;
    }
}
