/*
 * Maps the cart item dialog's views by id, but the base keeps no view fields. Only the root in
 * slot 0 is touched: its tag is cleared and this binding is stored on it. A single dirty flag
 * reports pending work, and executeBindings resets it without binding any data.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class CartItemDialogBindingImpl extends CartItemDialogBinding {

    /**
     * A value of -1 at construction means a bind is reported as pending before any bind has run.
     */
    public long cartDialogDirtyFlags = -1L;

    /**
     * Seven ids fill slots 1 to 7, so 8 slots are requested from mapBindings.
     */
    public static final SparseIntArray cartDialogIndexMap = new SparseIntArray();

    static {
        cartDialogIndexMap.put(R.id.img_product, 1);
        cartDialogIndexMap.put(R.id.txt_item_count, 2);
        cartDialogIndexMap.put(R.id.iv_close, 3);
        cartDialogIndexMap.put(R.id.txt_dialog_title, 4);
        cartDialogIndexMap.put(R.id.txt_dialog_description, 5);
        cartDialogIndexMap.put(R.id.btn_move_to_wishlist, 6);
        cartDialogIndexMap.put(R.id.btn_remove, 7);
    }

    public CartItemDialogBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, cartDialogIndexMap));
    }

    // Views are mapped once, before the root is tagged.
    private CartItemDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            cartDialogDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return cartDialogDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            cartDialogDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable as handled without keeping it.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
