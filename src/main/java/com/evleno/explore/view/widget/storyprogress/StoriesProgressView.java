/*
 * Horizontal row of equally weighted progress segments, one per story, with 5-pixel spacer views
 * between them. The count comes from the progressCount attribute at construction and can be
 * replaced by setStoriesCount or setStoriesCountWithDurations. Each of these clears and rebuilds
 * every child, and progressBars holds the segments in order without the spacers.
 */
package com.evleno.explore.view.widget.storyprogress;

import com.evleno.explore.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import java.util.ArrayList;

public class StoriesProgressView extends LinearLayout {

    /**
     * Width 0 with weight 1 splits the row evenly among segments; one params object is shared by
     * every segment.
     */
    public final LinearLayout.LayoutParams segmentParams = new LinearLayout.LayoutParams(
            0, LayoutParams.WRAP_CONTENT, 1
    );

    /**
     * Fixed 5-pixel gap, shared by every spacer view.
     */
    public final LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(5, LayoutParams.WRAP_CONTENT);

    public StoriesProgressListener listener;
    public final ArrayList<PausableProgressBar> progressBars = new ArrayList<>();

    /**
     * Stays -1 until init reads the attribute, whose default of 0 yields no segments.
     */
    public int storiesCount = -1;
    /**
     * Final at -1, so getCurrent always returns -1.
     */
    public final int current = -1;

    public StoriesProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StoriesProgressView);
        storiesCount = array.getInt(R.styleable.StoriesProgressView_progressCount, 0);
        array.recycle();

        rebuildBars();
    }

    /**
     * Clears the list and all children first, so each call replaces the row rather than appending;
     * a count of 0 or less leaves it empty. E.g. count 3 adds segment, spacer, segment, spacer,
     * segment: five children and three list entries.
     */
    public final void rebuildBars() {
        progressBars.clear();
        removeAllViews();

        for (int i = 0; i < storiesCount; i++) {
            final PausableProgressBar p = new PausableProgressBar(getContext(), null);
            p.setLayoutParams(segmentParams);
            progressBars.add(p);

            addView(p);

            // Spacers go only between segments, never after the last.
            if (i + 1 < storiesCount) {
                View spacing = new View(getContext());
                spacing.setLayoutParams(spacerParams);
                addView(spacing);
            }
        }
    }


    public StoriesProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public int getCurrent() {
        return current;
    }



    public void setStoriesCount(int storiesCount) {
        this.storiesCount = storiesCount;
        rebuildBars();
    }

    public void setStoriesCountWithDurations(@NonNull long[] durations) {
        // The array length sets the segment count, so an empty array empties the row.
        this.storiesCount = durations.length;
        rebuildBars();

        for (int i = 0; i < progressBars.size(); i++) {
            progressBars.get(i);
        }
    }

    public void setStoryDuration(long duration) {
        for (int i = 0; i < progressBars.size(); i++) {
            progressBars.get(i);
        }
    }

    public void setStoriesListener(StoriesProgressListener listener) {
        this.listener = listener;
    }

    public interface StoriesProgressListener {}
}
