/*
 * Wraps a RecyclerView and a ListLoadingLayout, inflated from a fixed layout, into one timeline
 * widget that shows loading, content, empty and error states and handles pull-to-refresh. Both
 * constructors run initViews. setupLayoutManager must be called before scrollToTop, because it
 * creates the smooth scroller and stores the manager; it also attaches a TimelineScrollListener
 * that receives this layout. showRefreshState drives the refresh spinner and then maps the state
 * onto the page load layout the same way showLoadState does.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evleno.explore.utils.model.ErrorModel2;
import com.evleno.explore.viewmodel.model.LoadState;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class TimelineLayout extends RelativeLayout {
    public boolean autoLoadEnabled = true;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ListLoadingLayout loadingLayout;
    public io.reactivex.subjects.PublishSubject<Pair<Integer, Integer>> scrollSubject;
    public TimelineSmoothScroller smoothScroller;
    public EndReachedListener endReachedListener;

    public TimelineLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TimelineLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflates with attachToRoot true, so the views become children of this layout and the
        // lookups below find them.
        scrollSubject = io.reactivex.subjects.PublishSubject.create();

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_timeline_recycler_view, this, true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The view with id swipeContainer must be a ListLoadingLayout, or the cast fails.
        loadingLayout = (ListLoadingLayout) findViewById(R.id.swipeContainer);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public final void setupLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // A new smooth scroller is made on each call; scrollToTop depends on it.
        smoothScroller = new TimelineSmoothScroller(getContext());

        // Assumes a non-null SimpleItemAnimator; turning off change animations stops changed items
        // from cross-fading.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);

        // Each call adds another scroll listener, and earlier ones stay attached.
        recyclerView.addOnScrollListener(new TimelineScrollListener(this, layoutManager));
    }

    public void setErrorViewType(PageLoadLayout.ErrorViewType errorViewType) {
        loadingLayout.setErrorViewType(errorViewType);
    }

    public void setEmptyResultActionListener(PageLoadLayout.EmptyResultActionListener listener) {
        loadingLayout.setEmptyResultActionListener(listener);
    }

    public void setEmptyResult(PageLoadLayout.EmptyResultType emptyResultType) {
        loadingLayout.setEmptyResultType(emptyResultType);
    }

    public void setRefreshing(boolean refreshing) {
        loadingLayout.setRefreshing(refreshing);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        loadingLayout.setOnRefreshListener(() -> {
            // A refresh that starts no load stops the spinner at once.
            if (!listener.onRefresh()) {
                setRefreshing(false);
            }
        });
    }

    public void setOnRetryClickListener(PageLoadLayout.RetryClickListener listener) {
        loadingLayout.setOnRetryClickListener(listener);
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        loadingLayout.setEnabled(enabled);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Flowable<Pair<Integer, Integer>> getScrollChangeFlowable() {
        // LATEST backpressure keeps only the newest pending pair when a subscriber falls behind.
        return scrollSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    public final void showLoadState(LoadState loadState) {
        PageLoadLayout pageLoadLayout = loadingLayout.pageLoadLayout;
        // Cancelled and completed loads both show content, and states not listed leave the page as
        // it is.
        switch (loadState) {
            case LOADING:
                pageLoadLayout.showLoading();
                break;
            case LOADING_CANCELLED:
            case LOADING_COMPLETE:
                pageLoadLayout.showContent();
                break;
            case LOADING_COMPLETE_WITH_NO_RESULT:
                pageLoadLayout.updateState();
                break;
            case LOADING_FAILED:
                // A blocked API or the new error view type always gets the full error page
                if (pageLoadLayout.errorViewType != PageLoadLayout.ErrorViewType.NEW
                        && (loadState.getError() == null
                        || loadState.getError().getType() != ErrorModel2.ErrorType2.API_BLOCKED)) {
                    // Example: with a view type other than NEW and a null error, showError
                    // receives null.
                    pageLoadLayout.showError(loadState.getError());
                    break;
                }
                pageLoadLayout.showBlockedError(loadState.getError());
                break;
            default:
                break;
        }
    }

    public final void showRefreshState(LoadState loadState) {
        // Only LOADING keeps the spinner on; every other state stops it before the page state is
        // updated.
        switch (loadState) {
            case LOADING:
                loadingLayout.setRefreshing(true);
                break;
            default:
                loadingLayout.setRefreshing(false);
                break;
        }
        showLoadState(loadState);
    }

    public final void scrollToTop() {
        // Stays 0 for other layout managers, so those always take the jump below.
        int firstCompletelyVisibleItemPosition = 0;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
            if (positions != null && positions.length> 0) {
                firstCompletelyVisibleItemPosition = positions[0];
            }
        }
        else if (layoutManager instanceof LinearLayoutManager) {
            firstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        // Near the top, the list jumps straight to 0, and NO_POSITION (-1) counts as near.
        // Otherwise the smooth scroll covers the whole distance. Example: first visible item 3
        // jumps, while item 40 scrolls smoothly from 40.
        if (firstCompletelyVisibleItemPosition < 15) {
            layoutManager.scrollToPosition(0);
        }

        // smoothScroller is null until setupLayoutManager has run.
        smoothScroller.setTargetPosition(0);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    public interface RefreshListener {
        /**
         * Returns whether a load actually started.
         */
        boolean onRefresh();
    }

    public interface EndReachedListener {
        void onEndReached();
    }
}
