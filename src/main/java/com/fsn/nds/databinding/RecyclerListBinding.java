/*
 * Binding base holding a CoordinatorLayout root and a RecyclerView list as final fields. It also
 * has a public, mutable adapter field that nothing here assigns or applies to the list.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding
{
    public final CoordinatorLayout root;
    public final RecyclerView list;
    public RecyclerView.Adapter adapter;

    public RecyclerListBinding(final Object bindingComponent, final View view, final CoordinatorLayout root, final RecyclerView list) {
        super(bindingComponent, view, 0);
        this.root = root;
        this.list = list;
    }
}
