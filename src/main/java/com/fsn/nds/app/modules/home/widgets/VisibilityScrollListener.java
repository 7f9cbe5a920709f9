/*
 * Runs on every scroll of a RecyclerView and reports, for each visible NDN widget, whether at
 * least half of it lies inside the list's on-screen area. The visible range comes from a
 * LinearLayoutManager, the list's global visible rectangle is written into the shared visibleRect,
 * and each visible child's percentage is compared against 50. Widgets inside product-list holders
 * are found by widget id in the helper's rendered views, while real-estate holders supply their
 * view directly. The state is emitted on each scroll callback, not only when it changes.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.NdnRealEstateViewHolder;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.evleno.ndn_sdk.view.NdnRealEstateView;

/**
 * Tells each visible NDN real-estate view whether at least half of it is on screen.
 */
public final class VisibilityScrollListener extends RecyclerView.OnScrollListener {
    public final NdnComponentManagerHelper helper;
    /**
     * Reused buffer, overwritten on each scroll with the RecyclerView's visible area in global
     * coordinates.
     */
    public final Rect visibleRect;

    public VisibilityScrollListener(NdnComponentManagerHelper helper, Rect rect) {
        this.helper = helper;
        this.visibleRect = rect;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // With any other layout manager both bounds stay zero, so only the view at position
            // zero is checked.
            int firstVisiblePositionOld = 0, lastVisiblePositionOld = 0;
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePositionOld = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisiblePositionOld = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            Rect rect = visibleRect;
            // Fills rect with the list's on-screen bounds, which getVisiblePercent then measures
            // each child against.
            recyclerView.getGlobalVisibleRect(rect);
            for (int i = firstVisiblePositionOld; i <= lastVisiblePositionOld; i++) {
                View view = layoutManager.findViewByPosition(i);
                // A position in the range may have no laid-out view, and such positions are
                // skipped.
                if (view != null) {
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                    if (childViewHolder instanceof ProductListAdapter.WidgetViewHolder) {
                        String widgetId = ((ProductListAdapter.WidgetViewHolder) childViewHolder).getWidgetId();
                        if (widgetId != null) {
                            int percent = AppUtils.getVisiblePercent(rect, view);
                            NdnComponentManagerHelper helper = this.helper;
                            // The threshold is inclusive: a widget exactly 50 percent visible is
                            // reported as visible, one at 49 percent as not visible.
                            if (percent >= 50) {
                                // Only widgets the component manager has already rendered are
                                // notified; an id with no entry is ignored.
                                NdnRealEstateView realEstateView = helper.ndnComponentManager.renderedViews.get(widgetId);
                                if (realEstateView != null) {
                                    realEstateView.emitScrollState(true);
                                }
                            } else {
                                NdnRealEstateView realEstateView = helper.ndnComponentManager.renderedViews.get(widgetId);
                                if (realEstateView != null) {
                                    realEstateView.emitScrollState(false);
                                }
                            }
                        }
                    } else if (childViewHolder instanceof NdnRealEstateViewHolder) {
                        NdnRealEstateViewHolder ndnRealEstateViewHolder = (NdnRealEstateViewHolder) childViewHolder;
                        int percent = AppUtils.getVisiblePercent(rect, view);
                        NdnRealEstateView realEstateView = ndnRealEstateViewHolder.getRealEstateView();
                        if (realEstateView != null) {
                            if (percent >= 50) {
                                realEstateView.emitScrollState(true);
                            } else {
                                realEstateView.emitScrollState(false);
                            }
                        }
                    }
                }
            }
        }
    }
}
