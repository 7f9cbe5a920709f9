/*
 * Abstract binding storing two MaterialTextView references supplied by a subclass constructor in
 * final fields; it declares no variables, and the zero passed to ViewDataBinding registers no
 * observed local fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TwoTextLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // views
    @NonNull
    public final MaterialTextView firstText;
    @NonNull
    public final MaterialTextView secondText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TwoTextLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root, MaterialTextView firstText, MaterialTextView secondText) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
