package com.evleno.ndn_sdk.view;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.listener.PageLoadListener;
import com.evleno.ndn_sdk.utility.NdnPageRenderingTrace;
import com.evleno.ndn_sdk.utility.TraceMethod;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

/**
 * One class serves several RxJava callbacks, and type picks the behaviour. Type 0 is the tick
 * filter, type 3 handles a built page, and the default path handles load errors.
 */
public final class ActionConsumer implements Predicate, Consumer {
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
                // Example with batch size 20: tick 30 passes if any impressions are pending, tick
                // 31 passes only with more than 20, and tick 0 never passes.
                Long ticks = (Long) obj;
                // Flush impressions once enough are collected, or every tenth tick when any are pending
                return landingFragment.impressionTracker != null && ticks.longValue() > 0L
                        && (landingFragment.impressionTracker.getVisitedMap().size() > landingFragment.impressionBatchSize
                        || ticks.longValue() % 10L == 0L && landingFragment.impressionTracker.getVisitedMap().size() > 0) ? true : fallback;
            }
            default: {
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
            // An empty widget list reports failure instead of rendering. A non-empty list is
            // prepared and appended to the adapter.
            case 3: {
                ArrayList result = (ArrayList) obj;
                if (landingFragment.widgets.size() == 0) {
                    landingFragment.renderedCount = 0;
                    landingFragment.refreshPageState();
                    // Only the first page owns the page-load trace, so later pages must not stop
                    // it.
                    if (landingFragment.pageNumber == 1) {
                        NdnPageRenderingTrace.stopTrace(TraceMethod.NdnPageLoadProcess);
                    }
                    Exception error = new Exception("Empty Result.");
                    landingFragment.notifyPageLoadStatus(ErrorType2.Failure, error);
                } else {
                    landingFragment.prepareWidgets(landingFragment.widgets);
                    // First page only: dismiss the loader and set up the recycler view and layout
                    // manager before the adapter is configured.
                    if (landingFragment.pageNumber == 1) {
                        PageLoadListener listener = landingFragment.pageLoadListener;
                        if (listener != null) {
                            listener.onFirstPageLoaded();
                        }
                        PageLoadListener loadListener = landingFragment.pageLoadListener;
                        if (loadListener != null) {
                            loadListener.dismissLoader();
                        } else {
                            // Without a listener, the fragment's own loader dialog is dismissed.
                            landingFragment.loaderDialog.dismiss();
                        }
                        NdnPageRenderingTrace.startTrace(TraceMethod.NdnWidgetsRendering);
                        landingFragment.prepareRecyclerView();
                        RecyclerView recyclerView = landingFragment.recyclerView;
                        ArrayList widgets = landingFragment.widgets;
                        recyclerView.setLayoutManager(landingFragment.createLayoutManager(landingFragment.columnCount, widgets));
                    }
                    landingFragment.configureAdapter();
                    landingFragment.widgetAdapter.setPageConfig(landingFragment.viewModel.repository.pageConfig);
                    landingFragment.widgetAdapter.isNykaaV2 = "nykaav2".equalsIgnoreCase(landingFragment.designVersion);
                    landingFragment.widgetAdapter.setWidgets(landingFragment.widgets);
                    // A count beyond the list size means the list was replaced, so the whole list
                    // is announced as inserted.
                    if (landingFragment.renderedCount > landingFragment.widgets.size()) {
                        landingFragment.renderedCount = 0;
                    }
                    int size = landingFragment.widgets.size();
                    int start = landingFragment.renderedCount;
                    // Only the new range is announced. For example, renderedCount 10 with 16
                    // widgets inserts positions 10 to 15, a count of 6.
                    landingFragment.widgetAdapter.notifyItemRangeInserted(start, size - start);
                    landingFragment.renderedCount = landingFragment.widgets.size();
                    landingFragment.refreshPageState();
                    if (landingFragment.pageNumber == 1) {
                        NdnPageRenderingTrace.stopTrace(TraceMethod.NdnWidgetsRendering);
                        NdnPageRenderingTrace.stopTrace(TraceMethod.NdnPageLoadProcess);
                    }
                }
                // Clears the flag PageScrollListener sets, so the next page can be requested.
                // First-page loads leave it alone.
                if (landingFragment.pageNumber > 1) {
                    landingFragment.isLoading = false;
                }
                return;
            }
            default: {
                // Widgets are filtered before the failure is reported.
                Throwable error = (Throwable) obj;
                landingFragment.filterWidgets();
                landingFragment.onLoadFailure(error);
                return;
            }
        }
    }
}
