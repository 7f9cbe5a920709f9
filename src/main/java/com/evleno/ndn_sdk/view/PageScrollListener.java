/*
 * Drives paging for a LandingFragment's widget grid. Every scroll marks isFirstLoad. In grid mode,
 * once the last visible widget's index reaches lastWidgetIndex and no load is running, it takes up
 * to pageLimit pending widget ids, joins them with commas and advances pageIndex. It then fetches
 * that page and observes the result with DispatchingObserver type 24. isLoading stays true until
 * ActionConsumer clears it after a later page renders.
 */
package com.evleno.ndn_sdk.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver;
import com.evleno.ndn_sdk.config.AppConfig3;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.viewmodel.ObservableLiveData;
import com.evleno.ndn_sdk.viewmodel.PageViewModel;

import java.util.ArrayList;
import java.util.List;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final LandingFragment fragment;
    /**
     * When false, scrolling only sets isFirstLoad and never pages.
     */
    public final boolean gridMode;

    public PageScrollListener(LandingFragment landingFragment, boolean gridMode) {
        this.fragment = landingFragment;
        this.gridMode = gridMode;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LandingFragment landingFragment = this.fragment;
        if (!landingFragment.isFirstLoad) {
            landingFragment.isFirstLoad = true;
        }
        if (!this.gridMode) {
            return;
        }
        // The layout manager must be a GridLayoutManager or the cast throws; a null manager skips
        // paging.
        LinearLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (findLastVisibleItemPosition < 0) {
            return;
        }
        // Requires: no load in flight, a positive pageLimit, a valid position, and the widget
        // there at or past lastWidgetIndex.
        if (!landingFragment.isLoading && landingFragment.pageLimit > 0 && landingFragment.widgets.size() > findLastVisibleItemPosition && ((WidgetModel) landingFragment.widgets.get(findLastVisibleItemPosition)).index >= landingFragment.lastWidgetIndex) {
            ArrayList pendingWidgets = landingFragment.pendingWidgets;
            if (pendingWidgets != null && pendingWidgets.size() > 0) {
                // Set before the request so further scroll events cannot start a duplicate fetch.
                landingFragment.isLoading = true;
                ArrayList queue = landingFragment.pendingWidgets;
                // Example: 7 pending ids with pageLimit 5 takes the first 5; 3 pending takes all
                // 3.
                List subList = queue.subList(0, Math.min(queue.size(), landingFragment.pageLimit));
                StringBuilder builder = new StringBuilder();
                int size = subList.size();
                // Appends a comma after every id except the last, so ["a","b","c"] becomes
                // "a,b,c".
                for (int index = 0; index < size; index++) {
                    if (index == size - 1) {
                        builder.append((String) subList.get(index));
                    } else {
                        builder.append((String) subList.get(index));
                        builder.append(",");
                    }
                }
                String commaSeparatedIds = builder.toString();
                // Advanced before the request, for example from 1 to 2, so ActionConsumer sees a
                // page above 1 and clears isLoading.
                int pageNumber = landingFragment.pageIndex + 1;
                landingFragment.pageIndex = pageNumber;
                PageViewModel pageViewModel = landingFragment.viewModel;
                AppConfig3 appConfig3 = landingFragment.config;
                int nextIndex = landingFragment.nextIndex;
                ObservableLiveData<FetchResult> pageLiveData;
                // A null or empty joined string falls back to loading the page by number instead
                // of by widget ids.
                if (commaSeparatedIds == null) {
                    pageLiveData = pageViewModel.loadPage(appConfig3, pageNumber);
                } else {
                    if (commaSeparatedIds.length() == 0) {
                        pageLiveData = pageViewModel.loadPage(appConfig3, pageNumber);
                    } else {
                        pageLiveData = pageViewModel.repository.fetchPageWidgets(appConfig3, commaSeparatedIds, nextIndex, pageNumber == 1 ? 1 : 0);
                    }
                }
                // Observation is scoped to the fragment's view lifecycle owner.
                pageLiveData.observe(landingFragment.getViewLifecycleOwner(), new DispatchingObserver(this, 24));
            }
        }
    }
}
