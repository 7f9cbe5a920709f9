/*
 * Abstract binding that holds one FreeGiftItemView supplied by a subclass. The zero passed to
 * ViewDataBinding reserves no observed-field slots.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.freegift.FreeGiftItemView;

public abstract class FreeGiftBinding2 extends ViewDataBinding {

    @NonNull
    public final FreeGiftItemView freeGiftView;

    public FreeGiftBinding2(
            Object _bindingComponent, View _root,
            FreeGiftItemView freeGiftView) {
        super(_bindingComponent, _root, 0);

        this.freeGiftView = freeGiftView;
    }
}
