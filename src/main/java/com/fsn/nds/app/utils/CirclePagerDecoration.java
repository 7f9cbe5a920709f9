/*
 * Draws a row of page-indicator dots beneath a horizontally scrolling RecyclerView. getItemOffsets
 * reserves a strip below each item, and onDrawOver paints one unselected dot per adapter item,
 * centred horizontally in that strip. It then overlays a selected dot whose position slides
 * between dots in proportion to how far the first visible child has scrolled off the left edge,
 * eased by an accelerate-decelerate curve. Sizes are pixels derived from the system display
 * density.
 */
package com.fsn.nds.app.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CirclePagerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read from system resources when the class loads, so it is the device-wide density and not
     * that of any particular context.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public final int selectedColor = 0xFF001325;
    public final int unselectedColor = 0x29001325;
    public final int bottomOffset = (int) (20 * density);
    public final float dotSize = 6 * density;
    /**
     * The gap between neighbouring dots equals one dot diameter, so centres are two diameters
     * apart.
     */
    public final float dotSpacing = dotSize;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint;

    public CirclePagerDecoration() {
        paint = new Paint();
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves 20 dp under every item; onDrawOver centres the dots vertically in this strip.
        outRect.bottom = bottomOffset;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int dotsCount = parent.getAdapter().getItemCount(); //get RecyclerView item count
        float totalLength = dotSize * dotsCount; //total length of all dots
        // The max keeps an empty adapter from producing negative spacing.
        float paddingBetweenItems = Math.max(0, dotsCount - 1) * dotSpacing; //total spacing between dots
        // Example: width 1080, density 3 gives 18 px dots. 5 dots span 90 + 4*18 = 162, so the
        // first centre is (1080 - 162) / 2 + 9 = 468.
        float firstDotPosition = (parent.getWidth() - (totalLength + paddingBetweenItems)) / 2F + dotSize / 2F;
        float dotCenterY = parent.getHeight() - bottomOffset / 2f; //item center Y

        paint.setColor(unselectedColor);
        float dotCenterX = firstDotPosition; //first item center X
        float dotOffset = dotSpacing + dotSize; //distance between item centers
        for (int i = 0; i < dotsCount; i++) {
            canvas.drawCircle(dotCenterX, dotCenterY, dotSize / 2f, paint);
            dotCenterX = dotCenterX + dotOffset;
        }

        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        int right = activeChild.getRight();

        // Example: a 1080 px child whose left is -270 gives progress 0.25, which the interpolator
        // eases to about 0.146.
        float progress = ((float) left * -1) / width;
        float interpolatedProgress = interpolator.getInterpolation(progress);
        paint.setColor(selectedColor);

        if (interpolatedProgress == 0f) {
            canvas.drawCircle(firstDotPosition + (dotOffset * activePosition), dotCenterY, dotSize / 2f, paint);
        } else {
            // dotSpacing and dotSize scaled by the same progress sum to dotOffset times progress,
            // so the dot travels one full centre-to-centre step as the child scrolls completely
            // off.
            canvas.drawCircle(firstDotPosition + (dotOffset * activePosition) + (dotSpacing * interpolatedProgress) + (dotSize * interpolatedProgress), dotCenterY, dotSize / 2f, paint);
        }


    }

}
