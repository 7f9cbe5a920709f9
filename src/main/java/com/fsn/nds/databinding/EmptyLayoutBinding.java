/*
 * Abstract binding with no views or observed fields. Its constructor takes the root before the
 * component, the reverse of the base class order.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyLayoutBinding extends ViewDataBinding {

    public EmptyLayoutBinding(View _root,
                                 Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
}
