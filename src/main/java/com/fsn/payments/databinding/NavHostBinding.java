/*
 * Abstract data-binding base with no child view fields or variables; it keeps only the root and
 * observes zero fields.
 */
package com.fsn.payments.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NavHostBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 0;
    }

    public NavHostBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
