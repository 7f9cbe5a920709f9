/*
 * Abstract binding base with no view fields of its own, tied to one layout through its static
 * inflate factory.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public abstract class BaseEmptyBinding extends ViewDataBinding {

    /**
     * Takes the root first and the component second, then swaps them into the order the superclass
     * expects; the 0 tells ViewDataBinding this binding observes no local fields.
     */
    public BaseEmptyBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

    /** Inflates layout_best_price_discount_decorator, the layout bound by this base. */
    public static BaseEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding is registered for the layout, typed as this base, so that
        // binding must be a subclass or the call fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.layout_best_price_discount_decorator, root, attachToRoot);
    }
}
