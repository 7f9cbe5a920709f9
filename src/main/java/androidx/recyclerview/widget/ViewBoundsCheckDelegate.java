package androidx.recyclerview.widget;

import android.view.View;

/**
 * Finds the first and last item of a RecyclerView whose view shows inside the list, leaving out a band of
 * {@code topOffset} px at the top (e.g. under the action bar) and {@code bottomOffset} px at the bottom.
 * Returns RecyclerView.NO_POSITION when no item shows.
 */
public final class ViewBoundsCheckDelegate {
    private final RecyclerView recyclerView;
    private final int topOffset;
    private final int bottomOffset;

    public ViewBoundsCheckDelegate(RecyclerView recyclerView, int topOffset, int bottomOffset) {
        this.recyclerView = recyclerView;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    public int findFirstVisibleItemPosition() {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            if (isVisible(child)) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            if (isVisible(child)) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean isVisible(View child) {
        int top = recyclerView.getPaddingTop() + topOffset;
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom() - bottomOffset;
        return child.getBottom() > top && child.getTop() < bottom;
    }
}
