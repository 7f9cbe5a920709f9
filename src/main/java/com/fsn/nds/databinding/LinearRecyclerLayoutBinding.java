/*
 * Abstract binding pairing a linear container with a recycler view, both handed in by a subclass
 * constructor and kept in final fields; it declares no variables, and the zero passed to
 * ViewDataBinding means no local fields are observed.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearRecyclerLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public LinearRecyclerLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, LinearLayout containerLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }
}
