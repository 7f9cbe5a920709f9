/*
 * Abstract binding with no view fields and no observed fields. It only passes the component and
 * root to ViewDataBinding.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding2 extends ViewDataBinding {

    public PlainBinding2(
            Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
