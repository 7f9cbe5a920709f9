/*
 * Binding base with no fields. Its constructor takes the view before the component, reversing
 * ViewDataBinding's order.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    public PlainBinding(final View view, final Object bindingComponent) {
        super(bindingComponent, view, 0);
    }
}
