package com.evleno.explore.view.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of the coachmark popup: a touch outside dismisses it when outsideTouchable is
 * set, a touch on it when cancelable is set. Other touches pass through.
 */
public final class CoachmarkTouchListener implements View.OnTouchListener {
    public final Coachmark coachmark;

    public CoachmarkTouchListener(Coachmark coachmark) {
        this.coachmark = coachmark;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
        if ((outside && coachmark.outsideTouchable)
                || (event.getAction() == MotionEvent.ACTION_DOWN && coachmark.cancelable)) {
            coachmark.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
