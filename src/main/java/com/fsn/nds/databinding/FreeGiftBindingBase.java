/*
 * Abstract binding base that keeps the FreeGiftDialogView in a final field for subclasses; it
 * declares 0 observable fields, so ViewDataBinding observes no data for it.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.freegift.FreeGiftDialogView;

public abstract class FreeGiftBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final FreeGiftDialogView freeGiftView;

    static {
        DEFAULT_VALUE = 0;
    }

    public FreeGiftBindingBase(Object _bindingComponent, View _root, FreeGiftDialogView freeGiftView) {
        super(_bindingComponent, _root, 0);
        this.freeGiftView = freeGiftView;
    }
}
