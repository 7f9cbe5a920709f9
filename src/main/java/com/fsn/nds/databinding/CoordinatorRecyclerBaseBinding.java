package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base exposing the coordinator, its recycler and an adapter that may be null.
 */
public abstract class CoordinatorRecyclerBaseBinding extends ViewDataBinding {
    // 1) Variables
    @Nullable
    public RecyclerView.Adapter adapter;

    // 2) UI Component Variables (Google's Data Binding)
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Recycler view instance of this layout
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // 4) Constructor

    /**
     * Designated Constructor
     *
     * @param bindingComponent the binding component
     * @param root             the root view of the layout
     * @param coordinatorLayout the coordinator of this layout
     * @param recyclerView     the primary recycler view instance
     */

    public CoordinatorRecyclerBaseBinding(Object bindingComponent, View root, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        // 0 observable fields.
        super(bindingComponent, root, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }
}
