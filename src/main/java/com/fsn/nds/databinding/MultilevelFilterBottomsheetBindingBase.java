package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding for the multilevel filter sheet: its list, apply button and adapter variable. The subclass passes the views in.
 */
public abstract class MultilevelFilterBottomsheetBindingBase extends ViewDataBinding {
    public final Button btnKidsFilter;
    public final RecyclerView recyclerView;
    public RecyclerView.Adapter mAdapter;

    public MultilevelFilterBottomsheetBindingBase(Object bindingComponent, View root, Button btnKidsFilter, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.btnKidsFilter = btnKidsFilter;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter mAdapter);
}
