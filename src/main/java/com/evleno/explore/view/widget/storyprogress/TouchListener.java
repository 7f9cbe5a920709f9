/*
 * Touch handler for StoryControlViewV3 that first records the view width, then takes one of two
 * paths. In double-tap mode it resumes on cancel or on the up ending a long press, and passes
 * other events to the gesture detector. Otherwise a down posts the pause task after 150 ms, and an
 * up within 150 ms goes to previous or next by zone. Each up or cancel removes the pause task and
 * calls onResume.
 */
package com.evleno.explore.view.widget.storyprogress;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    public final StoryControlViewV3 control;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        control.viewWidth = view.getWidth();

        if (control.doubleTapEnabled) {
            if ((control.longPressed && event.getAction() == MotionEvent.ACTION_UP) ||
                    event.getAction() == MotionEvent.ACTION_CANCEL
            ) {
                if (control.listener != null) {
                    control.listener.onResume();
                }
                control.longPressed = false;
                return true;
            }

            return control.gestureDetector.onTouchEvent(event);
        }

        int zone = StoryControlViewV3.resolveRegion(control, event.getX(), control.viewWidth);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returns true so the view keeps getting this gesture; if the finger stays down 150
            // ms, the pause task fires.
            control.handler.postDelayed(control.pauseTask, 150);
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL
        ) {
            // E.g. an up 90 ms after the down counts as a tap, while one 400 ms after only
            // resumes; a tap in the middle zone also only resumes.
            long timeDiff = event.getEventTime() - event.getDownTime();
            if (event.getAction() == MotionEvent.ACTION_UP && timeDiff < 150) {
                if (zone == 0) {
                    control.listener.onPrevious();
                } else if (zone == 2) {
                    control.listener.onNext();
                }

                control.handler.removeCallbacks(control.pauseTask);
            }

            control.handler.removeCallbacks(control.pauseTask);
            control.listener.onResume();
        } else {
            // Any other action, such as a move, removes the pending pause, so a finger that moves
            // within 150 ms never pauses.
            control.handler.removeCallbacks(control.pauseTask);
        }

        return false;
    }

    public TouchListener(StoryControlViewV3 control) {
        this.control = control;
    }
}
