/*
 * Abstract binding that holds the layout's ConstraintLayout as rootLayout and passes zero
 * observable-field slots to the base class, so it tracks no field changes.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public ConstraintLayoutBinding(Object _bindingComponent, View _root,
                                      ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
