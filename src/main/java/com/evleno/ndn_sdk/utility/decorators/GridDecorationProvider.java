/*
 * Contract an adapter implements so GridItemDecoration can ask, per adapter position and view
 * type, for spacing values, span and top-row state, position within a row, and how to paint the
 * item's background. Only hasSpecialLayout and getBackgroundColor have defaults: false and
 * transparent.
 */
package com.evleno.ndn_sdk.utility.decorators;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public interface GridDecorationProvider {
    default Boolean hasSpecialLayout(int position, int viewType) {
        return Boolean.FALSE;
    }

    int getRightSpacing(int position, int viewType);

    int getLeftSpacing(int position, int viewType);

    int getTopSpacing(int position, int viewType);

    int getBottomSpacing(int position, int viewType);

    /**
     * GridItemDecoration also reads this value as a dp spacing amount for bottom and side offsets.
     */
    int getItemHeight(int position, int viewType);

    boolean isTopRowItem(int position, int viewType);

    int getPositionInRow(int position, int viewType);

    default int getBackgroundColor(int position, int viewType) {
        return Color.TRANSPARENT;
    }

    GradientDrawable getDividerDrawable(int position);

    String getDecorationType(int position, int viewType);

    boolean isFullSpan(int position);

    boolean hasSideSpacing(int position, int viewType);

    boolean hasTopSpacing(int position, int viewType);
}
