/*
 * Abstract binding base for a titled section containing a RecyclerView, holding the root
 * ConstraintLayout, title TextView and items RecyclerView as final fields. The RecyclerView's
 * adapter and layout manager are not set here.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSectionBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final RecyclerView itemsRecyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerSectionBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout, TextView titleView, RecyclerView itemsRecyclerView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.itemsRecyclerView = itemsRecyclerView;
    }
}
