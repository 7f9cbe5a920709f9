/*
 * Serves as an RxJava predicate or consumer acting on a LandingFragment, with the behaviour picked
 * by an integer type. Type 0 tests ticks for when impressions should be flushed. Type 3 renders
 * the loaded widget list and updates loading state and tracing. Other consumer types treat the
 * value as an error and report a personalisation failure. Fragment fields are read and mutated
 * directly, so each call is expected on the main thread.
 */
package com.evleno.ndn_sdk.view;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.utility.TraceMethod;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

public final class ActionConsumer implements Predicate, Consumer {
    /**
     * Selects the branch in test and accept. ObserverDispatcher passes 3 for results and 4 for
     * errors.
     */
    public final int type;
    public final LandingFragment fragment;

    public ActionConsumer(LandingFragment landingFragment, int type) {
        this.type = type;
        this.fragment = landingFragment;
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object obj) {
        boolean fallback = false;
        LandingFragment landingFragment = this.fragment;
        switch (this.type) {
            case 0: {
                // Example with pageSize 10: tick 7 with 12 visited passes, tick 20 with 3 visited
                // passes, tick 7 with 3 visited fails, and tick 0 never passes.
                Long ticks = (Long) obj;
                // Flush impressions once enough are collected, or every tenth tick when any are pending
                return landingFragment.impressionRegistry != null && ticks.longValue() > 0L
                        && (landingFragment.impressionRegistry.getVisitedMap().size() > landingFragment.pageSize
                        || ticks.longValue() % 10L == 0L && landingFragment.impressionRegistry.getVisitedMap().size() > 0) ? true : fallback;
            }
            default: {
                // Any other predicate type ignores its value and always rejects, so a stream
                // filtered with it emits nothing.
                Boolean value = (Boolean) obj;
                return false;
            }
        }
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        LandingFragment landingFragment = this.fragment;
        switch (this.type) {
            case 2: {
                Boolean value = (Boolean) obj;
                if (value) {
                    throw null;
                }
                throw null;
            }
            case 3: {
                ArrayList result = (ArrayList) obj;
                // An empty widget list resets the loaded count, closes the page-load trace on the
                // first page, and reports a failure instead of rendering.
                if (landingFragment.widgets.size() == 0) {
                    landingFragment.loadedCount = 0;
                    landingFragment.notifyPageLoaded();
                    if (landingFragment.pageIndex == 1) {
                        landingFragment.performanceTracker.stopTrace(TraceMethod.NdnPageLoadProcess);
                    }
                    Exception error = new Exception("Empty Result.");
                    landingFragment.notifyFailure(ErrorType2.Failure, error);
                } else {
                    landingFragment.updatePageCursor(landingFragment.widgets);
                    // First-page setup: signal success, then either call the callback's onRetry3
                    // or, with no callback, dismiss the progress dialog. After that, start the
                    // render trace and install the decoration and a grid layout manager built from
                    // columns and widgets.
                    if (landingFragment.pageIndex == 1) {
                        NdnSdk.ResultCallbacks listener = landingFragment.callback;
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        NdnSdk.ResultCallbacks loadListener = landingFragment.callback;
                        if (loadListener != null) {
                            loadListener.onRetry3();
                        } else {
                            landingFragment.progressDialog.dismiss();
                        }
                        landingFragment.performanceTracker.startTrace(TraceMethod.NdnWidgetsRendering);
                        landingFragment.updateItemDecoration();
                        RecyclerView recyclerView = landingFragment.recyclerView;
                        ArrayList widgets = landingFragment.widgets;
                        recyclerView.setLayoutManager(landingFragment.createGridLayoutManager(landingFragment.columns, widgets));
                    }
                    landingFragment.trimPendingWidgets();
                    landingFragment.adapter.setInventories(landingFragment.viewModel.repository.inventoriesById);
                    landingFragment.adapter.nykaaV2 = "nykaav2".equalsIgnoreCase(landingFragment.pageUiTheme);
                    landingFragment.adapter.setWidgets(landingFragment.widgets);
                    // If the list shrank below the loaded count, the count restarts at 0 so the
                    // insert covers the whole list. Example: 20 widgets and loadedCount 12 inserts
                    // 8 items at 12, while 8 widgets and loadedCount 12 inserts all 8 from 0.
                    if (landingFragment.loadedCount > landingFragment.widgets.size()) {
                        landingFragment.loadedCount = 0;
                    }
                    int size = landingFragment.widgets.size();
                    int start = landingFragment.loadedCount;
                    landingFragment.adapter.notifyItemRangeInserted(start, size - start);
                    // Recorded so the next page's insert starts after these rows.
                    landingFragment.loadedCount = landingFragment.widgets.size();
                    landingFragment.notifyPageLoaded();
                    if (landingFragment.pageIndex == 1) {
                        landingFragment.performanceTracker.stopTrace(TraceMethod.NdnWidgetsRendering);
                        landingFragment.performanceTracker.stopTrace(TraceMethod.NdnPageLoadProcess);
                    }
                }
                // Clears the flag that PageScrollListener sets before it requests a further page,
                // which allows the next page fetch.
                if (landingFragment.pageIndex > 1) {
                    landingFragment.isLoading = false;
                }
                return;
            }
            default: {
                // The error branch filters the widgets already held before reporting, mirroring
                // the ERROR path in ObserverDispatcher.
                Throwable error = (Throwable) obj;
                landingFragment.filterWidgets();
                landingFragment.onPersonalizationFailure(error);
                return;
            }
        }
    }
}
