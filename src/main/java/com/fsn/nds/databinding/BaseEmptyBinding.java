package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEmptyBinding extends ViewDataBinding {

    /**
     * Parameters come root first, unlike the sibling bases; the 0 registers no observable fields.
     */
    public BaseEmptyBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
}
