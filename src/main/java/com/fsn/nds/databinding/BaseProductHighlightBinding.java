/*
 * Abstract binding base that exposes no views of its own, only the root handed to ViewDataBinding.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseProductHighlightBinding extends ViewDataBinding {

    public BaseProductHighlightBinding(Object _bindingComponent, View _root) {
        super( _bindingComponent, _root, 0);
    }
}
