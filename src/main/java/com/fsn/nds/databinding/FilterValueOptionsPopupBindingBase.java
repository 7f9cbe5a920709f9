package com.fsn.nds.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the binding for the filter value options popup list. The subclass passes the views in.
 */
public abstract class FilterValueOptionsPopupBindingBase extends ViewDataBinding {
    public final RecyclerView rvOptions;

    public FilterValueOptionsPopupBindingBase(Object bindingComponent, View root, RecyclerView rvOptions) {
        super(bindingComponent, root, 0);
        this.rvOptions = rvOptions;
    }
}
