package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields of its own.
 */
public abstract class BaseViewBinding extends ViewDataBinding {

    // 4) Constructor
    /**
     * @param bindingComponent the binding component
     * @param root             the root view of the layout
     */
    public BaseViewBinding(Object bindingComponent, View root) {
        // 0 observable fields, as in the other bases.
        super(bindingComponent, root, 0);
    }

}
