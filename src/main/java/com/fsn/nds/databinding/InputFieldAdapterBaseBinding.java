package com.fsn.nds.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

/**
 * Base of the binding for an input field above a list, with the list adapter variable. The subclass passes the views in.
 */
public abstract class InputFieldAdapterBaseBinding extends ViewDataBinding {
    public final NFEdittext edInputField;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;

    public InputFieldAdapterBaseBinding(Object bindingComponent, View root, NFEdittext edInputField, ConstraintLayout rootLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.edInputField = edInputField;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
