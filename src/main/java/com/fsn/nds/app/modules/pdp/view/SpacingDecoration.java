/*
 * Sets item offsets for a RecyclerView by letting its adapter, which must implement
 * SpacingProvider, pick the offset for each side. The decoration passes a 16 dp default for each
 * side, converted to pixels once at construction. The top offset ignores the view type, while
 * left, bottom and right are chosen per view type.
 */
package com.fsn.nds.app.modules.pdp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Default offsets in pixels, all four from 16 dp at the display density; e.g. density 2.0
     * gives 32.
     */
    public final int top;
    public final int left;
    public final int bottom;
    public final int right;
    public SpacingProvider provider;

    public SpacingDecoration(@NonNull final Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        this.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        this.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        this.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
    }

    @Override
    public final void getItemOffsets(@NonNull final Rect outRect,
                                     @NonNull final View view,
                                     @NonNull final RecyclerView parent,
                                     @NonNull final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int viewType = parent.getChildViewHolder(view).getItemViewType();
        // -1 (NO_POSITION): the view has no adapter position, leave its offsets untouched
        if (position == -1) { return; }
        // Without an adapter there is no provider to ask, so the offsets stay as RecyclerView
        // passed them.
        if (parent.getAdapter() == null) { return; }
        // Re-read on each call, so a swapped adapter is used at once; the cast throws
        // ClassCastException if the adapter does not implement SpacingProvider.
        this.provider = (SpacingProvider) parent.getAdapter();
        outRect.top = this.provider.getTopOffset(this.top);
        outRect.left = this.provider.getLeftOffset(viewType, this.left);
        outRect.bottom = this.provider.getBottomOffset(viewType, this.bottom);
        outRect.right = this.provider.getRightOffset(viewType, this.right);
    }
}
