/*
 * Binds a layout whose root is itself a SwipeAwareProductCardView. With no variables, the binding
 * keeps one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.SwipeAwareProductCardView;

public final class ProductCardBinding4 extends ProductCardBinding3 {

    public long dirtyFlags;

    public ProductCardBinding4(View root, DataBindingComponent bindingComponent) {
        // One slot and no id map: mapBindings returns only the root in slot 0. The cast throws
        // ClassCastException if that root is another type.
        super(bindingComponent, root, (SwipeAwareProductCardView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        // Clears the card's tag once mapping has located it.
        this.productCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; a pass resets it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
