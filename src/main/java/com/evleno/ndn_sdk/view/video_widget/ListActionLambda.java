/*
 * Forwards touch gestures on the full-screen player to VideoDialogActivity.handleGesture as named
 * events, "SingleTapOccurred" or "SwipeToDown"; activity must be set before any gesture arrives.
 */
package com.evleno.ndn_sdk.view.video_widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on the full-screen player: a tap toggles the controls, a downward fling closes it.
 */
public final class ListActionLambda extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_DISTANCE_PX = 100;

    public VideoDialogActivity activity;

    /**
     * Claiming the down event lets GestureDetector go on to report the tap or fling that follows.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        activity.handleGesture("SingleTapOccurred");
        return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // The fling's start event can be null; the fling is then left unhandled.
        if (start == null) {
            return false;
        }
        float deltaY = end.getY() - start.getY();
        // A fling from y=200 to y=350 moves 150 px down, which passes, when its vertical speed
        // beats its horizontal speed; upward flings give a negative deltaY.
        if (deltaY > SWIPE_DISTANCE_PX && Math.abs(velocityY) > Math.abs(velocityX)) {
            activity.handleGesture("SwipeToDown");
            return true;
        }
        return false;
    }
}
