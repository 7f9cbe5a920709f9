/*
 * Abstract binding base that holds the layout's NFEdittext in a public final field set once by the
 * constructor; it passes 0 observable fields to ViewDataBinding, so it watches no data itself.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

public abstract class EditTextBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final NFEdittext inputEditText;

    static {
        DEFAULT_VALUE = 0;
    }

    public EditTextBindingBase(Object _bindingComponent, View _root, NFEdittext inputEditText) {
        super(_bindingComponent, _root, 0);
        this.inputEditText = inputEditText;
    }
}
