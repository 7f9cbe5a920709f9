package com.evleno.explore.utils.recyclerview.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.explore.utils.FormatUtils;
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView;

/**
 * Two-column grid spacing that can start with one full-width ExploreCarouselView. When it is
 * present the grid is shifted by one position. The sizes are a 16dp gap, 12dp edges and 16dp above
 * the first row.
 */
public final class CarouselItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;
    public final int topSpacing;
    public final int edgeSpacing;
    /**
     * Refreshed only when position 0 is measured. Other positions use whatever the last such call
     * left here.
     */
    public boolean hasCarouselHeader = false;

    public CarouselItemDecoration(Context context) {
        this.spanCount = 2;
        this.spacing = (int) FormatUtils.dpToPx(context, 16);
        this.topSpacing = (int) FormatUtils.dpToPx(context, 16);
        this.edgeSpacing = (int) FormatUtils.dpToPx(context, 12);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        // Initialize the check for ExploreCarouselView at position 0
        if (position == 0) {
            hasCarouselHeader = view instanceof ExploreCarouselView;
        }

        // Check if the view at position 0 is ExploreCarouselView and apply specific logic
        if (position == 0 && view instanceof ExploreCarouselView) {
            // No spacing for ExploreCarouselView
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            // Adjust the position if the carousel header exists
            int adjustedPosition = position;

            // Only adjust position if there is a carousel header and the position is greater than 0
            if (hasCarouselHeader && position > 0) {
                // Example with a header: position 1 becomes 0, which is column 0 in the first row.
                // Position 4 becomes 3, which is column 1 in the second row.
                adjustedPosition = position - 1;
            }

            // Apply grid spacing logic based on adjusted position
            int column = adjustedPosition % spanCount;

            // Apply gap logic based on column
            if (column == 0) {
                // First column
                outRect.left = edgeSpacing;
                outRect.right = spacing / 2;
            } else if (column == 1) {
                // Second column
                outRect.left = spacing / 2;
                outRect.right = edgeSpacing;
            }

            // Apply top spacing adjustment, considering the adjustedPosition
            if (adjustedPosition < spanCount) {
                // Only the first grid row, after the shift, gets the top offset.
                outRect.top = topSpacing;
            }

            // Apply bottom spacing
            outRect.bottom = spacing;
        }
    }
}
