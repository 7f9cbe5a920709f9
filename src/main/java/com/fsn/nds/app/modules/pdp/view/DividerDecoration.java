/*
 * Draws one divider drawable along the bottom edge of every attached child of a RecyclerView,
 * inset 16 dp from each side. Dividers go under the children, and when the list clips to its
 * padding, drawing is clipped to the padded area. One Rect is reused to read each child's
 * decorated bounds.
 */
package com.fsn.nds.app.modules.pdp.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Scratch rect reused for every child, so no Rect is allocated per child while drawing.
     */
    public final Rect tempRect = new Rect();
    public final Drawable divider;

    public DividerDecoration(@NonNull Drawable divider) {
        this.divider = divider;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Saved so that restore at the end undoes the padding clip before other drawing runs.
        canvas.save();

        final int left;
        final int right;

        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final Rect rect = tempRect;
        final Drawable divider = this.divider;
        final int recyclerChildCount = parent.getChildCount();

        for (int i = 0; i < recyclerChildCount; i++) {
            final View child = parent.getChildAt(i);

            parent.getDecoratedBoundsWithMargins(child, rect);

            // Adding translationY makes the divider follow a child while it moves; e.g. bounds
            // bottom 200 with translation 12.4 draws at 212.
            final int bottom = rect.bottom + Math.round(child.getTranslationY());
            // The divider sits inside the bottom of the decorated bounds and is as tall as its
            // intrinsic height.
            final int top = bottom - divider.getIntrinsicHeight();

            // Insets 16 dp on both sides, measured inward from the left and right chosen above.
            divider.setBounds(left + AppUtils.dpToPx(16), top, right - AppUtils.dpToPx(16), bottom);
            divider.draw(canvas);
        }

        canvas.restore();
    }
}
