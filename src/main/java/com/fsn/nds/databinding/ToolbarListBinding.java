/*
 * Binding base pairing a Toolbar with a RecyclerView. Both are final and are set once by the
 * subclass constructor in that order, so callers reach them without lookups. No fields are
 * observed.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    public ToolbarListBinding(Object _bindingComponent, View _root,
        Toolbar toolbar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

}
