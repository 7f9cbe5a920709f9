/*
 * Base binding holding one AppCompatTextView in a final field set by the constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {
    public static final int ZERO;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    static {
        ZERO = 0;
    }

    public SingleTextBinding2(@Nullable Object _bindingComponent, @NonNull View _root, @NonNull androidx.appcompat.widget.AppCompatTextView textView
        ) {
        // The 0 reserves no observed local fields in ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

}
