/*
 * Base binding for the cart item dialog, with no view fields and no observed fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CartItemDialogBinding extends ViewDataBinding {

    public CartItemDialogBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

}
