/*
 * Linear layout manager whose horizontal scrolling can be switched off through the public
 * scrollingEnabled flag.
 */
package com.evleno.explore.utils.recyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ExploreLinearLayoutManager extends LinearLayoutManager {
    public boolean scrollingEnabled = true;

    public ExploreLinearLayoutManager(Context context) {
        // Horizontal orientation, not reversed.
        super(context, HORIZONTAL, false);
    }

    /**
     * RecyclerView uses this four-argument signature when the layout manager is named in XML; the
     * orientation then comes from the attributes.
     */
    public ExploreLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean canScrollHorizontally() {
        // When scrolling is disabled this returns false even though the layout is horizontal.
        return scrollingEnabled && super.canScrollHorizontally();
    }
}
