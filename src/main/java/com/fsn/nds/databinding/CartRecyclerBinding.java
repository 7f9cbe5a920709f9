/*
 * Gives a coordinator root and its RecyclerView to callers as fields, and declares a bindable
 * adapter variable whose setter a subclass implements.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CartRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed as the general RecyclerView.Adapter, so any adapter can be bound.
     */
    @Bindable
    public RecyclerView.Adapter mAdapter;

    public CartRecyclerBinding(Object _bindingComponent, View _root
        , CoordinatorLayout rootLayout
        , RecyclerView recyclerView
    ) {
        // Zero local fields: this class observes neither view nor the adapter for changes.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
