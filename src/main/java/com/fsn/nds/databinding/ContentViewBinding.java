/*
 * Base binding that holds one nested ComposeHostBinding as contentView and reserves one
 * observable-field slot.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ContentViewBinding extends ViewDataBinding {
    public static final int ZERO;
    @NonNull
    public final ComposeHostBinding contentView;

    static {
        ZERO = 0;
    }

    public ContentViewBinding(@Nullable Object _bindingComponent, @NonNull View _root, @NonNull ComposeHostBinding contentView
        ) {
        // The 1 is the count of observed local fields passed to ViewDataBinding.
        super(_bindingComponent, _root, 1);
        this.contentView = contentView;
    }

}
