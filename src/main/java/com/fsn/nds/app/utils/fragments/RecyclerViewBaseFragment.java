/*
 * Base fragment for a paged list: subclasses supply the adapter, fetch pages by key and say
 * whether more pages remain, and this class drives the paging. onCreate runs handleBundle,
 * onCreateContent builds the layout managers, adapter and scroll listener, and onViewCreated
 * requests the first page. loadPage, requestNextPage and onPageLoadComplete share the isLoading
 * flag so only one fetch runs at a time, and they report footer and end-of-list state to the
 * adapter through PagingAdapterCallbacks.
 */
package com.fsn.nds.app.utils.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fsn.nds.R;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.utils.ActionCallback;

import java.util.List;

public abstract class RecyclerViewBaseFragment<T, A extends RecyclerView.Adapter & RecyclerViewBaseFragment.PagedAdapter<T>> extends ProductActionFragment implements ActionCallback {

    /**
     * Counts extra page loads made while the list stays empty; loadMore stops at 8.
     */
    public int currentPage;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView.Adapter adapter;
    /**
     * True from loadPage until onPageLoadComplete; while it is set, further loadPage calls do
     * nothing.
     */
    public boolean isLoading;

    /**
     * Optional binding; getRecyclerView throws if it is absent and the method is not overridden.
     */
    @BindView(R.id.recycler_view)
    @Nullable
    protected RecyclerView recyclerView;

    public interface PagingAdapterCallbacks {

        int getFooterPosition();

        boolean isEmpty2();

        void onAllPagesLoaded();

        void attachFragment(ActionCallback callback);

        void setLoadingMore(boolean loadingMore);

        void showError(ApiError error);

    }

    public interface PagedAdapter<T> extends PagingAdapterCallbacks {
        void addItems(@NonNull List<T> products);

        void setItems(@NonNull List<T> products);

        long getInitialPageKey();

        long getNextPageKey();
    }

    public void handleBundle() {
        // To be done by Child
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleBundle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void onCreateContent(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupLayoutManagers();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPage(false);
    }

    public void configureRecyclerView(final RecyclerView recyclerView) {
        // Do any configuration on recycler view.
    }

    public final void setupLayoutManagers() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Two columns, which is why getSpanSize gives the footer 2 so it fills a whole row.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        // Both managers exist before createLayoutManager runs, so an override can return
        // linearLayoutManager instead of the grid default.
        getRecyclerView().setLayoutManager(createLayoutManager());
        configureRecyclerView(getRecyclerView());
        setupAdapter();
    }

    /**
     * Sets the adapter, and the paging scroll listener when infinite scroll is on, on the {@link RecyclerView}.
     */
    public final void setupAdapter() {
        // The adapter is made once and reused when setup runs again, so attachFragment is called
        // only for a new adapter; it must implement PagingAdapterCallbacks or the cast throws.
        if (adapter == null) {
            adapter = createAdapter();
            ((PagingAdapterCallbacks) adapter).attachFragment(this);
        }
        if (isInfiniteScroll()) {
            // Clearing first stops repeated setup from stacking listeners, though it also removes
            // any other scroll listener on this view.
            getRecyclerView().clearOnScrollListeners();
            // The listener type follows the layout manager actually set, which matters when
            // createLayoutManager returns the linear one.
            getRecyclerView().addOnScrollListener(getRecyclerView().getLayoutManager() instanceof GridLayoutManager ?
                    new GridScrollListener(this, (GridLayoutManager) getRecyclerView().getLayoutManager()) :
                    new LinearScrollListener(this, (LinearLayoutManager) getRecyclerView().getLayoutManager()));
        }
        getRecyclerView().setAdapter(adapter);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return gridLayoutManager;
    }

    public abstract boolean isInfiniteScroll();

    public int getSpanSize(int position) {
        // Example: with the footer at position 10, that item spans both columns and every other
        // item spans 1.
        return position == ((PagingAdapterCallbacks) adapter).getFooterPosition() ? 2 : 1;
    }

    public abstract RecyclerView.Adapter createAdapter();

    public abstract void fetchPage(long pageKey, boolean nextPage);

    public abstract boolean hasMorePages();

    public final void requestNextPage() {
        if (hasMorePages()) {
            // The footer is switched to loading only when no fetch is running; loadPage then skips
            // a duplicate request anyway.
            if (!isLoading) {
                ((PagingAdapterCallbacks) adapter).setLoadingMore(true);
            }
            loadPage(true);
        } else {
            ((PagingAdapterCallbacks) adapter).onAllPagesLoaded();
        }
    }

    public final void loadPage(boolean nextPage) {
        if (!isLoading) {
            isLoading = true;
            // The adapter supplies the key: getNextPageKey when paging on, getInitialPageKey for a
            // fresh load.
            fetchPage(nextPage ? ((PagedAdapter<T>) adapter).getNextPageKey() : ((PagedAdapter<T>) adapter).getInitialPageKey(), nextPage);
        }
    }

    public final void onPageLoadComplete(boolean success) {
        // Within this class only this method clears isLoading, so every fetchPage must end with a
        // call here or later loads are ignored.
        isLoading = false;
        // On failure the footer state is left as it was.
        if (success) {
            if (!hasMorePages()) {
                ((PagingAdapterCallbacks) adapter).onAllPagesLoaded();
            } else {
                ((PagingAdapterCallbacks) adapter).setLoadingMore(false);
            }
        }
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            throw new RuntimeException("Either provide RecyclerView with the same Id or Must implement this method to provide your version of RecyclerView.");
        }
        return recyclerView;
    }

    @Override
    public final void onRetryAction() {
        // Retry starts again from the initial page key, not the next one.
        loadPage(false);
    }

    @Override
    public final void onRefresh() {
        requestNextPage();
    }

    public static void loadMore(RecyclerViewBaseFragment fragment) {
        // A non-empty list pages through requestNextPage; an empty one calls loadPage directly,
        // skipping the footer update, until currentPage reaches 8.
        if (!((PagingAdapterCallbacks) fragment.adapter).isEmpty2()) {
            fragment.requestNextPage();
        } else {
            if (fragment.hasMorePages()) {
                // While the list stays empty, load further pages at most 8 times.
                if (fragment.currentPage < 8) {
                    fragment.currentPage++;
                    fragment.loadPage(true);
                }
            }
        }
    }

}
