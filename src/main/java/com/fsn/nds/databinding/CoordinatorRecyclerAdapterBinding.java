package com.fsn.nds.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding for a recycler inside a coordinator layout, with its adapter variable. The subclass passes the views in.
 */
public abstract class CoordinatorRecyclerAdapterBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    public CoordinatorRecyclerAdapterBinding(Object bindingComponent, View root, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
