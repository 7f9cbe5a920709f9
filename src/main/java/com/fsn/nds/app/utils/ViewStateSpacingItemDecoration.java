/*
 * Adds 8 dp spacing to chosen sides of each item, picked from flags that the RecyclerView's
 * adapter reports through ViewStateListener. The top gets spacing when the item can swipe, the
 * left when the adapter is empty, the bottom when it is at the bottom and the right when it is at
 * the top. Only canSwipe receives the item's position and view type; the other three flags take no
 * arguments.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewStateSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing;
    public final int leftSpacing;
    public final int bottomSpacing;
    public final int rightSpacing;
    public ViewStateListener viewStateListener;

    public ViewStateSpacingItemDecoration(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float padding = 8;
        // Example: at density 2.75, 8 dp is 22 px; the int cast drops any fraction.
        topSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, metrics);
        leftSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, metrics);
        bottomSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, metrics);
        rightSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, metrics);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemViewType = parent.getChildViewHolder(view).getItemViewType();
        // Views with no adapter position, such as those being removed, get no spacing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (parent.getAdapter() == null) {
            return;
        }
        // The adapter must implement ViewStateListener or the cast throws; reading it on every
        // call means a replaced adapter is used from the next call on.
        viewStateListener = (ViewStateListener) parent.getAdapter();
        boolean canSwipe = viewStateListener.canSwipe(position, itemViewType);

        if (canSwipe) {
            outRect.top = topSpacing;
        }
        boolean empty = viewStateListener.isEmpty();
        if (empty) {
            outRect.left = leftSpacing;
        }
        boolean bottom = viewStateListener.isAtBottom();
        if (bottom) {
            outRect.bottom = bottomSpacing;
        }
        boolean atTop = viewStateListener.isAtTop();
        if (atTop) {
            outRect.right = rightSpacing;
        }
    }

}
