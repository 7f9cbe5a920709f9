package com.cashfree.pg.ui.hidden.checkout.subview;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.cashfree.pg.core.api.CFTheme;

/**
 * Expand/collapse arrow of a payment mode row: tinted with the theme colour, it points up while
 * the row is open and down while it is closed.
 */
public final class ArrowAnimator {
    private final ImageView arrow;

    public ArrowAnimator(ImageView arrow, CFTheme theme) {
        this.arrow = arrow;
        ImageViewCompat.setImageTintList(arrow,
                ColorStateList.valueOf(Color.parseColor(theme.getNavigationBarBackgroundColor())));
    }

    public void expand() {
        arrow.animate().rotation(180f).start();
    }

    public void collapse() {
        arrow.animate().rotation(0f).start();
    }
}
