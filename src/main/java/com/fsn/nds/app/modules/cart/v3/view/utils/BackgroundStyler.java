/*
 * Builds a rounded GradientDrawable with an optional fill and a stroke, resolving both colors from
 * resource ids through the given context, and sets it as the view's background.
 */
package com.fsn.nds.app.modules.cart.v3.view.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fsn.nds.AppUtils;

public final class BackgroundStyler {
  public static void applyRoundedBorder(View view, int radius, int solidColor, int strokeWidth, int strokeColor, Context context) {
    GradientDrawable shape = new GradientDrawable();

    // -1 means no fill, so only the border is drawn.
    if (solidColor != -1) {
      shape.setColor(ContextCompat.getColor(context, solidColor));
    }

    // Radius and stroke width both pass through AppUtils.dpToPx before use.
    shape.setCornerRadius(AppUtils.dpToPx(radius));
    shape.setStroke(AppUtils.dpToPx(strokeWidth), ContextCompat.getColor(context, strokeColor));
    view.setBackground(shape);
  }
}
