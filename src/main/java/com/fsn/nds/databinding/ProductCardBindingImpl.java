/*
 * Binds a layout whose root view is the product card itself. mapBindings is asked for one slot
 * with no id map, so slot 0, the root, is cast to RevampProductCardView and passed to the base.
 * Its tag is then cleared, and this binding is stored on the root.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.RevampProductCardView;

public final class ProductCardBindingImpl extends ProductCardBinding2 {

    /**
     * A value of -1 means a bind is pending from construction. invalidateAll sets it to 1, and
     * executeBindings clears it to 0.
     */
    public long productCardDirtyFlags = -1L;

    public ProductCardBindingImpl(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, (RevampProductCardView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        productCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            productCardDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return productCardDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            productCardDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
