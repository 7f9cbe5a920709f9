/*
 * View that draws one rounded track with a played part from the left edge up to position/duration
 * and an unplayed rest. Style comes from constructor arguments when any is non-null, else from XML
 * attributes, else from built-in defaults. onLayout places the track across the padded width in
 * the top barHeight pixels, and updateProgressRect turns position and duration into the played
 * rectangle. onDraw only paints these rectangles, so each change to position, duration or size has
 * to pass through updateProgressRect.
 */
package com.evleno.explore.view.widget.storyprogress;

import com.evleno.explore.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.evleno.explore.viewmodel.model.PostTimer;

public class TimeBar extends View {
    // Marks an unset duration or key time increment
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * The padded bar area, also the region invalidated when progress changes.
     */
    public final Rect contentRect;
    /**
     * Empty until the first onLayout, so progress computed before then has zero width.
     */
    public final Rect trackRect;
    /**
     * trackRect with its right edge moved to the current position.
     */
    public final Rect progressRect;

    // Style parameters
    public final int barHeight;
    public final int cornerRadius;
    public final Paint playedPaint;
    public final Paint unplayedPaint;

    /**
     * Must share a time unit; only their ratio is drawn. duration starts at TIME_UNSET, which is
     * negative, so the bar shows fully unplayed until a positive duration is set.
     */
    public long position;
    public long duration;

    /**
     * Only one mode holds at a time: a positive count clears the time step, a positive time sets
     * the count to -1.
     */
    public long keyTimeIncrement;
    public int keyCountIncrement;


    public TimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, null, null, null, null);
    }

    @SuppressLint("CustomViewStyleable")
    public TimeBar(Context context, AttributeSet attrs, Integer barHeight, Integer corner, Integer played, Integer unplayed) {
        super(context, attrs);

        contentRect = new Rect();
        trackRect = new Rect();
        progressRect = new Rect();
        playedPaint = new Paint();
        unplayedPaint = new Paint();

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int defaultBarHeight = (int) (4 * displayMetrics.density + 0.5f);
        int defaultCornerRadius = (int) (2 * displayMetrics.density + 0.5f);
        // -1 is 0xFFFFFFFF, opaque white; the unplayed default is the same white with alpha 0x33.
        int defaultPlayedColor = - 1;
        int defaultUnplayedColor = 0x33ffffff;

        // Any non-null argument selects this branch, where each null argument takes its default
        // and XML attributes are not read.
        if (
                (barHeight != null || played != null || unplayed != null || corner != null)
        ) {
            this.barHeight = barHeight != null ? barHeight: defaultBarHeight;

            playedPaint.setColor(played != null? played: defaultPlayedColor);
            unplayedPaint.setColor(unplayed != null? unplayed: defaultUnplayedColor);

            cornerRadius = corner != null? corner: defaultCornerRadius;
        } else if (attrs != null) {
            TypedArray a =
                    context.obtainStyledAttributes(attrs, R.styleable.TimeBar, 0, 0);
            try {

                this.barHeight = a.getDimensionPixelSize(R.styleable.TimeBar_bar_height, defaultBarHeight);

                cornerRadius = a.getDimensionPixelSize(R.styleable.TimeBar_bar_corner_radius, defaultCornerRadius);

                @SuppressLint("ResourceType")
                Integer playedColor = a.getInt(R.styleable.TimeBar_played_color, defaultPlayedColor);

                @SuppressLint("ResourceType")
                Integer unplayedColor = a.getInt(R.styleable.TimeBar_unplayed_color, playedColor & 0x00ffffff | defaultUnplayedColor & 0xff000000);

                playedPaint.setColor(playedColor);
                unplayedPaint.setColor(unplayedColor);
            } finally {
                a.recycle();
            }
        } else {
            this.barHeight = defaultBarHeight;

            playedPaint.setColor(defaultPlayedColor);
            unplayedPaint.setColor(defaultUnplayedColor);

            cornerRadius = defaultCornerRadius;
        }

        // Set after the style branches so every constructor starts with an unset duration and a
        // key count of 1.
        duration = TIME_UNSET;
        keyTimeIncrement = TIME_UNSET;
        keyCountIncrement = 1;
        setFocusable(true);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        updateProgressRect();
    }

    public void setPosition(long position) {
        this.position = position;
        updateProgressRect();
    }

    public void setKeyCountIncrement(int count) {
        if (count > 0) {
            this.keyCountIncrement = count;
            this.keyTimeIncrement = TIME_UNSET;
        }
    }

    public void setKeyTimeIncrement(long time) {
        if (time > 0) {
            this.keyCountIncrement = -1;
            this.keyTimeIncrement = time;
        }
    }

    /**
     * Returns the time step if set, else duration divided by the key count, or 0 while duration is
     * unset; e.g. duration 20000 with count 20 gives 1000. The count is never -1 here, since
     * setKeyTimeIncrement sets -1 only together with a time step.
     */
    private long getPositionIncrement() {
        return (keyTimeIncrement == TIME_UNSET)
                ? (duration == TIME_UNSET) ? 0 : (duration / keyCountIncrement)
                : keyTimeIncrement;
    }

    public final void updateProgressRect() {
        Rect r = progressRect;
        r.set(trackRect);
        long position = this.position;
        if (duration > 0) {
            // The int width times the long position is a long product, and multiplying before
            // dividing keeps precision; e.g. a 300px track at 1200 of 3000 gives 120, and the min
            // clamps positions past the duration.
            int i = (int) (trackRect.width() * position / duration);
            r.right = Math.min(trackRect.left + i, trackRect.right);
        } else {
            // A zero or negative duration gives zero played width; a negative position gives
            // negative width, which onDraw skips.
            r.right = trackRect.left;
        }
        invalidate(contentRect);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        canvas.save();

        Rect trackRect = this.trackRect;
        int progressHeight = trackRect.height();
        int progressHalfHeight = progressHeight / 2;
        int progressCy = trackRect.centerY();
        int barY = progressCy - progressHalfHeight;
        int barBottom = barY + progressHeight;
        // Any duration of 0 or less, including TIME_UNSET, draws the whole track as unplayed.
        boolean timeUnknown = duration <= 0;
        if (timeUnknown) {
            RectF rect = new RectF(trackRect.left, barY, trackRect.right, barBottom);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, unplayedPaint);
        } else {
            // The unplayed part starts where played ends and is skipped when the bar is full; the
            // two parts are separate rounded rects.
            int unplayedLeft = Math.max(trackRect.left, progressRect.right);
            if (unplayedLeft < trackRect.right) {
                RectF rect = new RectF(unplayedLeft, barY, trackRect.right, barBottom);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, unplayedPaint);
            }

            if (progressRect.width() > 0) {
                RectF rect = new RectF(progressRect.left, barY, progressRect.right, barBottom);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, playedPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int l = getPaddingLeft();
        int r = right - left - getPaddingRight();
        // The bar always occupies the top barHeight pixels whatever the measured height, and top
        // padding is not applied.
        contentRect.set(l, 0, r, barHeight);

        trackRect.set(contentRect.left, 0, contentRect.right, barHeight);
        updateProgressRect();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the spec modes and barHeight, so the size is exactly what the parent's specs
        // carry.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }


    /**
     * Shows the whole timer as one bar, total elapsed over total duration, rather than a single
     * item.
     */
    public void setTimer(PostTimer timer) {
        long elapsedTime = timer.getElapsedTime();
        long totalTime = timer.getTotalDuration();

        this.position = elapsedTime;
        this.duration = totalTime;
        updateProgressRect();

    }
}
