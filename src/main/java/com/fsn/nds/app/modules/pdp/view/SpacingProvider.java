/*
 * Lets an adapter return each side's pixel offset, given the decoration's default; top ignores
 * view type.
 */
package com.fsn.nds.app.modules.pdp.view;

public interface SpacingProvider {
    int getBottomOffset(final int viewType, final int defaultValue);

    int getLeftOffset(final int viewType, final int defaultValue);

    int getRightOffset(final int viewType, final int defaultValue);

    int getTopOffset(final int defaultValue);
}
