/*
 * Abstract binding base for three material text views (primary, secondary and tertiary), each set
 * once by the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class BaseThreeTextBinding extends ViewDataBinding {

    public final MaterialTextView primaryText;

    public final MaterialTextView secondaryText;

    public final MaterialTextView tertiaryText;

    /**
     * The three texts are passed by position in primary, secondary, tertiary order; they share one
     * type, so the compiler will not catch a swap.
     */
    public BaseThreeTextBinding(Object _bindingComponent, View _root
            ,  MaterialTextView primaryText, MaterialTextView secondaryText, MaterialTextView tertiaryText) {
        super( _bindingComponent, _root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
