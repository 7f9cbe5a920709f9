/*
 * Abstract binding for a layout with an anchor view, a fragment container, a NativeDisplay widget,
 * a CoordinatorLayout and a RecyclerView, plus one adapter variable. A subclass supplies the views
 * and implements setAdapter, which is the entry point for changing the adapter.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.widgets.NativeDisplay;

public abstract class NativeDisplayBinding extends ViewDataBinding {

    /**
     * Not final, so a setAdapter implementation can store a new adapter here. Nothing in this
     * class assigns it.
     */
    public RecyclerView.Adapter mAdapter;

    @NonNull
    public final View anchorView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final NativeDisplay nativeDisplay;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public NativeDisplayBinding(
            Object _bindingComponent, View _root,
            View anchorView, FragmentContainerView fragmentContainer,
            NativeDisplay nativeDisplay, CoordinatorLayout coordinatorLayout,
            RecyclerView recyclerView) {
        // Zero local field slots. The adapter is a plain variable, not an observed field.
        super(_bindingComponent, _root, 0);

        this.anchorView = anchorView;
        this.fragmentContainer = fragmentContainer;
        this.nativeDisplay = nativeDisplay;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }

    public static final int layoutId = 0;

    public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);
}
