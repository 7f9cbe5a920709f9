package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ListEmptyBinding extends ViewDataBinding {

    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final RecyclerView listRecycler;
    public final MaterialTextView emptyText;

    /**
     * List first, then the empty-state text. Both are stored as given, and this class never
     * toggles their visibility.
     */
    public ListEmptyBinding(Object _bindingComponent, View _root,
        RecyclerView listRecycler, MaterialTextView emptyText) {
        super(_bindingComponent, _root, 0);
        this.listRecycler = listRecycler;
        this.emptyText = emptyText;
    }

}
