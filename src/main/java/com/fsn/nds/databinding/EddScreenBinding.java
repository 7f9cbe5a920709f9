/*
 * Exposes typed, final references to a screen's app bar, coordinator layout, Edd view, recycler,
 * nested scroll view, constraint Group and toolbar. A subclass resolves these views and must pass
 * them in the constructor's parameter order, or the wrong view lands in a field.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.edd.view.widget.Edd;
import com.google.android.material.appbar.AppBarLayout;

public abstract class EddScreenBinding extends ViewDataBinding {
    // views
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final Edd eddView;
    public final RecyclerView recycler;
    public final NestedScrollView scroll;
    /**
     * A constraint Group only toggles visibility and similar properties of the views it
     * references; it draws nothing itself.
     */
    public final Group group;
    public final Toolbar toolbar;
    // variables
    public final static int BINDING_INDEX = 0;

    public  EddScreenBinding(Object _bindingComponent, View _root
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , Edd eddView
        , RecyclerView recycler
        , NestedScrollView scroll
        , Group group
        , Toolbar toolbar
        ) {
        // No observable fields, so change callbacks never fire for this binding.
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.eddView = eddView;
        this.recycler = recycler;
        this.scroll = scroll;
        this.group = group;
        this.toolbar = toolbar;
    }
}
