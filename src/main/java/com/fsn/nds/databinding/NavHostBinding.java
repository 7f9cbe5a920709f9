package com.fsn.nds.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for a nav host layout; it binds no views. The subclass passes the views in.
 */
public abstract class NavHostBinding extends ViewDataBinding {
    public NavHostBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
