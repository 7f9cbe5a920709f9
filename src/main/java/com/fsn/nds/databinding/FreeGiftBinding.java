/*
 * Binds a LinearLayout whose single mapped child is a FreeGiftDialogView, and binds no data.
 * mapBindings fills two slots: slot 0 is the tagged root and slot 1 comes from the id table. The
 * FreeGiftDialogView goes to FreeGiftBindingBase. The dirty flag begins pending, is set to 1 by
 * the constructor's invalidateAll, and is cleared by executeBindings, the only step the rebind
 * performs.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.freegift.FreeGiftDialogView;

public final class FreeGiftBinding extends FreeGiftBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The only mapped id; its slot 1 is the view handed to the base.
        sViewsWithIds.put(R.id.free_gift_view, 1);
    }

    public long mDirtyFlags = -1;

    public FreeGiftBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Two slots: the tagged root at 0 and free_gift_view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FreeGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FreeGiftDialogView) bindings[1]
                );
        final LinearLayout bindingParent = (LinearLayout) bindings[0];
        // Clears the root's binding tag, then setRootTag attaches this binding to the root view.
        bindingParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any variable id yields true, with nothing stored.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
