/*
 * Abstract binding base holding a single TextView, set once by the constructor, with no observable
 * fields tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextOnlyBindingBase(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
