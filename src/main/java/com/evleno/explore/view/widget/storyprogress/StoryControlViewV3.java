/*
 * Control view that turns touches into story navigation callbacks on StoryControlListener. init
 * installs a gesture detector, a Handler on the constructing thread's looper, and a TouchListener
 * that reads and writes this view's public fields. With double tap enabled, touches go to the
 * gesture detector; otherwise resolveRegion maps the touch x to a left, middle or right zone.
 */
package com.evleno.explore.view.widget.storyprogress;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StoryControlViewV3 extends View {
    public final PauseRunnable pauseTask = new PauseRunnable(this);
    public GestureDetector gestureDetector;
    /**
     * Chooses the 0.3/0.7 split in resolveRegion instead of 0.5/0.51.
     */
    public boolean triPartition;
    public boolean doubleTapEnabled;
    /**
     * In double-tap mode, the next ACTION_UP while this is true resumes playback and clears it.
     */
    public boolean longPressed;
    /**
     * TouchListener refreshes this on every touch before resolveRegion uses it.
     */
    public int viewWidth;
    public Handler handler;
    public StoryControlListener listener;

    public StoryControlViewV3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        gestureDetector = new GestureDetector(context, new StoryGestureListener(this));
        handler = new Handler();
        setOnTouchListener(new TouchListener(this));
    }

    public StoryControlViewV3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setDoubleTapEnabled(boolean doubleTapEnabled) {
        this.doubleTapEnabled = doubleTapEnabled;
    }

    public void setIsTriPartition(boolean v) {
        this.triPartition = v;
    }

    public void setListener(StoryControlListener l) {
        this.listener = l;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TapZone {}

    // Returns 0 for the left zone, 1 for the middle zone and 2 for the right zone
    @TapZone
    public static int resolveRegion(StoryControlViewV3 control, float x, int viewWidth) {
        // A viewWidth of 0 makes a positive x infinite and x of 0 NaN; both fail the first two
        // tests and give zone 2.
        float ratio = x / viewWidth;

        // Without triPartition the middle zone holds only ratios strictly between 0.5 and 0.51: on
        // a 1000px view x=500 gives 0, x=505 gives 1 and x=510 gives 2.
        float leftEnd = control.triPartition ? 0.3f : 0.5f;
        float rightStart = control.triPartition ? 0.7f : 0.51f;

        if (ratio <= leftEnd) {
            return 0;
        } else if (ratio > leftEnd && ratio < rightStart) {
            return 1;
        } else {
            return 2;
        }
    }

    public interface StoryControlListener {
        void onHold();
        void onPrevious();
        void onNext();
        void onPause();
        void onResume();
    }
}
