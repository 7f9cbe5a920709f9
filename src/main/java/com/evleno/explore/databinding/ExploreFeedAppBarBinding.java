/*
 * Binds the explore feed layout whose top area is an AppBarLayout. The public constructor walks
 * the inflated view tree once with ViewDataBinding.mapBindings, using sViewsWithIds to put each
 * view with an id in a fixed slot, and hands the typed views to ExploreFeedBaseBinding. It then
 * clears the root's binding tag, attaches itself to the root and marks itself dirty. The methods
 * share one state, mDirtyFlags: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package com.evleno.explore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreGenericLoadingView;
import com.evleno.explore.view.widget.ExploreTextView;
import com.evleno.explore.view.widget.TimelineLayout;
import com.evleno.explore.view.widget.feedcarousel.ExploreCarouselView;

public final class ExploreFeedAppBarBinding extends ExploreFeedBaseBinding {

    /**
     * Maps view ids to slots 1 through 11 of the mapped array. Slot 0 is left out because it is
     * the root, which mapBindings finds by its binding tag rather than by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.top_container, 3);
        sViewsWithIds.put(R.id.banner_view, 4);
        sViewsWithIds.put(R.id.idn_container, 5);
        sViewsWithIds.put(R.id.post_header_container, 6);
        sViewsWithIds.put(R.id.post_header_title, 7);
        sViewsWithIds.put(R.id.top_bar_recycler_view_container, 8);
        sViewsWithIds.put(R.id.top_bar_recycler_view, 9);
        sViewsWithIds.put(R.id.time_line_view, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }

    public ExploreFeedAppBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 12 slots: the root at 0 plus the eleven ids in sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private ExploreFeedAppBarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots become fields by position. For example, slot 4 (banner_view) becomes carouselView,
        // slot 3 (top_container) becomes appBar and slot 0, the root, becomes swipeRefresh. Each
        // cast throws ClassCastException if the layout's view type at that slot changes.
        super(bindingComponent, root
                , (ExploreCarouselView) bindings[4], (CoordinatorLayout) bindings[2], (FrameLayout) bindings[5], (ExploreGenericLoadingView) bindings[11], (LinearLayoutCompat) bindings[6], (ExploreTextView) bindings[7], (RelativeLayout) bindings[1], (SwipeRefreshLayout) bindings[0], (TimelineLayout) bindings[10], (RecyclerView) bindings[9], (LinearLayoutCompat) bindings[8], (AppBarLayout) bindings[3]
        );
        // Clears the binding tag that let mapBindings find the root. setRootTag then stores this
        // binding on the root view so it can be looked up from that view later.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Every read and write of mDirtyFlags takes this object's lock, so a call from another
        // thread and a rebind on the UI thread see one consistent value.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules executePendingBindings instead of running it now, so several invalidations
        // before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero flag counts as pending. The field starts at all ones (-1) and is set after
        // the superclass constructor returns, so it already reads as pending before the
        // constructor's invalidateAll sets it to 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports every variable id as accepted. No state changes and
        // no rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base passes 0 local fields, so there are no observed fields whose change could mark
        // this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
