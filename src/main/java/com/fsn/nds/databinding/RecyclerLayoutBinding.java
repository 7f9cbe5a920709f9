/*
 * Abstract binding that stores the recycler view given by a subclass constructor in a final field
 * and, by passing zero to ViewDataBinding, observes no local fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
