/*
 * Supplies view outlines in two modes. Mode 0, which the CircularImageView constructor selects,
 * gives a rounded rectangle whose corner radius is half the width of the drawable bounds, a circle
 * when they are square, unless circleDisabled is set, in which case the standard background
 * outline is used. Any other mode copies the outline of a Chip's ChipDrawable, or makes it fully
 * transparent when there is none.
 */
package com.fsn.nds.app.utils;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class OutlineProvider extends ViewOutlineProvider {
    public final View target;
    public int mode;

    public OutlineProvider(CircularImageView target) {
        this(0, target);
    }

    public OutlineProvider(int mode, View target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (mode) {

            case 0:
                CircularImageView imageView = (CircularImageView) target;
                if (imageView.circleDisabled) {
                    BACKGROUND.getOutline(view, outline);
                } else {
                    Rect rect = new Rect();
                    // roundOut expands the float bounds to the enclosing integer rect, for example
                    // 10.2 to 89.7 becomes 10 to 90.
                    imageView.drawableRect.roundOut(rect);
                    outline.setRoundRect(rect, rect.width() / 2.0f);
                }
                break;

            default:
                ChipDrawable delegate = (ChipDrawable) ((Chip) target).getChipDrawable();
                if (delegate != null) {
                    delegate.getOutline(outline);
                } else {
                    outline.setAlpha(0.0f);
                }
                break;
        }
    }
}
