package com.evleno.explore.utils.recyclerview.decorator;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView;

/**
 * A carousel gets only a bottom offset. Since sideSpacing and topSpacing are 0, every other view
 * gets no offset at all.
 */
public final class CarouselEdgeDecoration extends RecyclerView.ItemDecoration {

    public final int topSpacing;
    public final int sideSpacing;
    public final int bottomSpacing;

    public CarouselEdgeDecoration() {
        this.topSpacing = 0;
        this.sideSpacing = 0;
        // These values are in dp; bottomSpacing is converted to pixels before it goes into outRect,
        // as the other decorations do.
        this.bottomSpacing = 16;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Check if the current view is ExploreCarouselView and apply specific logic
        if (view instanceof ExploreCarouselView) {
            // No side or top spacing for ExploreCarouselView
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomSpacing,
                    view.getResources().getDisplayMetrics()); // Apply bottom spacing
        } else {
            // Apply default spacing for other types of views
            outRect.right = outRect.left = sideSpacing;
            // Both top and bottom use topSpacing, so any other view gets 0 below it as well.
            outRect.bottom = outRect.top = topSpacing;
        }
    }
}
