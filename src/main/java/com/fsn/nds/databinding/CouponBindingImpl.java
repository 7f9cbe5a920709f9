/*
 * Binds a layout that has no variables. The root RelativeLayout goes to the base class as
 * relativeLayout, and the views mapped to slots 1 to 9 are found by id through viewIndexMap into a
 * 10-slot array. The only work a bind pass does is clear the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class CouponBindingImpl extends RelativeLayoutBinding {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.ed_enter_coupon, 1);
        viewIndexMap.put(R.id.layout_invalid_coupon, 2);
        viewIndexMap.put(R.id.txt_error_icon, 3);
        viewIndexMap.put(R.id.txt_error, 4);
        viewIndexMap.put(R.id.txt_or, 5);
        viewIndexMap.put(R.id.r_coupon_list, 6);
        viewIndexMap.put(R.id.layout_bottom, 7);
        viewIndexMap.put(R.id.btn_cancel, 8);
        viewIndexMap.put(R.id.btn_apply_coupon, 9);
    }
    /**
     * All bits are set until construction finishes. invalidateAll then replaces this with 0x1, and
     * executeBindings resets it to zero.
     */
    public long dirtyFlags = -1L;

    public CouponBindingImpl(@Nullable View bindingComponent, @NonNull DataBindingComponent _bindingComponent) {
        // Ten slots cover indices 0 to 9: the tagged root at 0 plus the nine ids in viewIndexMap.
        this(_bindingComponent, bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, bindingComponent, 10, null, viewIndexMap));
    }

    private CouponBindingImpl(DataBindingComponent _bindingComponent, View bindingComponent, Object[] bindings) {
        super(_bindingComponent, bindingComponent, (RelativeLayout) bindings[0]);
        // relativeLayout is slot 0, so this clears the root's layout tag before setRootTag stores the
        // binding.
        this.relativeLayout.setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId and stores nothing; executeBindings has no expression
        // to apply.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass, and it makes hasPendingBindings
            // return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
