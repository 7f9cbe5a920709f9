package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a LinearLayout holding a label text and a RecyclerView. The subclass passes all three
 * views in.
 */
public abstract class TextRecyclerLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView labelText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are stored as given and are expected to be non-null.
     */
    public TextRecyclerLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, LinearLayout containerLayout, RecyclerView recyclerView, AppCompatTextView labelText) {
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
    }
}
