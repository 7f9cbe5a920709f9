/*
 * Stand-in for RecyclerViewPager (com.lsjwzh:recyclerviewpager), which no registry here serves.
 * A RecyclerView that settles on one page at a time: after a drag or fling it scrolls to the
 * nearest page (or the next one, with single-page fling) and tells its listeners when the current
 * page changes. Only the members the app calls are here; names follow the app's callers.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewPager extends RecyclerView {

    /** Told when the current page changes. */
    public interface a_2 {
        void a();
    }

    /** Page change listeners; created by the caller on first use. */
    public List<a_2> e_3;

    private boolean singlePageFling;
    private int currentPage;
    private int dragStartPage;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    /** With single-page fling, a fling moves at most one page from where the drag began. */
    public void setSinglePageFling(boolean singlePageFling) {
        this.singlePageFling = singlePageFling;
    }

    public boolean isSinglePageFling() {
        return singlePageFling;
    }

    /** The adapter position of the current page. */
    public int getCurrentPosition() {
        return currentPage;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentPage(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        setCurrentPage(position);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        LayoutManager lm = getLayoutManager();
        if (lm == null || getAdapter() == null || getAdapter().getItemCount() == 0) {
            return super.fling(velocityX, velocityY);
        }
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        int target = nearestPage();
        if (velocity != 0) {
            int from = singlePageFling ? dragStartPage : target;
            target = velocity > 0 ? from + 1 : from - 1;
        }
        smoothScrollToPosition(clamp(target));
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            dragStartPage = nearestPage();
        } else if (state == SCROLL_STATE_IDLE && getAdapter() != null && getAdapter().getItemCount() > 0) {
            // A drag released without a fling still settles on a whole page.
            int page = nearestPage();
            View child = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(page);
            if (child != null && (child.getLeft() != 0 || child.getTop() != 0)) {
                smoothScrollToPosition(page);
            } else {
                setCurrentPage(page);
            }
        }
    }

    private int nearestPage() {
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return currentPage;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int first = llm.findFirstVisibleItemPosition();
        if (first == NO_POSITION) {
            return currentPage;
        }
        View view = llm.findViewByPosition(first);
        if (view == null) {
            return first;
        }
        boolean horizontal = llm.canScrollHorizontally();
        int size = horizontal ? view.getWidth() : view.getHeight();
        int offset = horizontal ? -view.getLeft() : -view.getTop();
        return size > 0 && offset * 2 > size ? first + 1 : first;
    }

    private int clamp(int position) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        return Math.max(0, Math.min(position, count - 1));
    }

    private void setCurrentPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (e_3 != null) {
            for (a_2 listener : e_3) {
                if (listener != null) {
                    listener.a();
                }
            }
        }
    }
}
