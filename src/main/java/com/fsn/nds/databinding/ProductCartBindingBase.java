/*
 * Abstract binding base that carries no view fields, only the root and binding component passed to
 * ViewDataBinding.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProductCartBindingBase extends ViewDataBinding {

    public ProductCartBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
