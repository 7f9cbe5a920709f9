/*
 * Row of TimeBar segments driven by a PostTimer. initAttributes reads optional bar height, corner
 * radius, colors and spacing from XML; only attributes present become non-null, and TimeBar uses
 * its own default for each null. addTimeBars appends one weighted bar per timer item with Space
 * gaps, and updateProgress then writes each item's duration and position into the bar at the same
 * index. addTimeBars must run before updateProgress with at least as many items, since
 * updateProgress looks bars up by item index.
 */
package com.evleno.explore.view.widget.storyprogress;

import com.evleno.explore.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;

import com.evleno.explore.viewmodel.model.PostTimer;

import java.util.ArrayList;

public class StoryTimeBar extends LinearLayout {

    /**
     * Null means absent from XML; each is passed to every TimeBar as is.
     */
    public Integer barHeight, barCornerRadius, playedColor, unplayedColor;
    public int barSpacing;
    public ArrayList<TimeBar> bars;


    public StoryTimeBar(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        barHeight = null;
        barCornerRadius = null;
        playedColor = null;
        unplayedColor = null;
        setOrientation(LinearLayout.HORIZONTAL);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 4dp rounded to pixels, e.g. density 2.75 gives (int) 11.5 = 11px.
        barSpacing = (int) (4 * metrics.density + 0.5f);

        bars = new ArrayList<>();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.StoryTimeBar, 0, 0);
            try {
                if (typedArray.hasValue(R.styleable.StoryTimeBar_bar_height)) {
                    barHeight = typedArray.getDimensionPixelSize(
                            R.styleable.StoryTimeBar_bar_height, (int) (4 * metrics.density + 0.5f));
                }
                if (typedArray.hasValue(R.styleable.StoryTimeBar_bar_corner_radius)) {
                    barCornerRadius = typedArray.getDimensionPixelSize(
                            R.styleable.StoryTimeBar_bar_corner_radius, 0);
                }
                if (typedArray.hasValue(R.styleable.StoryTimeBar_played_color)) {
                    playedColor = typedArray.getInt(
                            R.styleable.StoryTimeBar_played_color, 0);
                }
                if (typedArray.hasValue(R.styleable.StoryTimeBar_unplayed_color)) {
                    unplayedColor = typedArray.getInt(
                            R.styleable.StoryTimeBar_unplayed_color, 0);
                }
                // Read without a hasValue check, so the density default above stays when the
                // attribute is absent.
                barSpacing = typedArray.getDimensionPixelSize(
                        R.styleable.StoryTimeBar_bar_spacer, barSpacing);

            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Appends without removing existing children or list entries, so a second call adds a second
     * set after the first.
     */
    public final void addTimeBars(PostTimer timer) {
        // Equal weights give equal bar widths, e.g. 4 items get 0.25 each; the Space gaps have a
        // fixed width and no weight.
        float weightPerTimeBar = 1f / timer.itemCount;
        for (int i = 0; i < timer.itemCount; i++) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                    weightPerTimeBar
            );

            TimeBar timeBar = new TimeBar(getContext(), null,
                    barHeight, barCornerRadius, playedColor, unplayedColor
            );
            addView(timeBar, params);

            // A gap follows every bar but the last.
            if (i < timer.itemCount - 1) {
                Space space = new Space(getContext());
                LayoutParams spaceParams = new LayoutParams(barSpacing, LayoutParams.MATCH_PARENT);
                addView(space, spaceParams);
            }

            // bars holds only TimeBars, so index i matches timer item i, unlike the child index,
            // which counts the Spaces.
            bars.add(timeBar);
        }

    }

    public StoryTimeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Bars before the current item show full, the current one shows timeElapsed, later ones show
     * empty. E.g. durations [5000, 3000, 4000], current 1, elapsed 1200: bar 0 at 5000/5000, bar 1
     * at 1200/3000, bar 2 at 0/4000.
     */
    public final void updateProgress(PostTimer timer) {
        for (int i = 0; i < timer.itemCount; ++i) {
            long duration = timer.itemDurations.get(i);
            if (i < timer.currentItemPosition) {
                TimeBar bar = bars.get(i);
                bar.position = duration;
                bar.duration = duration;
                bar.updateProgressRect();
            } else if (i == timer.currentItemPosition) {
                TimeBar bar = bars.get(i);
                bar.position = timer.timeElapsed;
                bar.duration = duration;
                bar.updateProgressRect();
            } else {
                TimeBar bar = bars.get(i);
                bar.position = 0L;
                bar.duration = duration;
                bar.updateProgressRect();
            }
        }
    }
}
