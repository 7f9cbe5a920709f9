/*
 * Binds a coupon offer card that declares no variables. mapBindings collects fourteen id-mapped
 * views, and twelve of them are handed to the superclass constructor in its parameter order; the
 * two guidelines are mapped but not passed on. The root ConstraintLayout's tag is then cleared and
 * a rebind requested. Dirty bit 0x1 is the only state: invalidateAll sets it and executeBindings
 * clears it without updating views.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class CouponOfferCardBinding extends CouponOfferCardBindingBase {

    /**
     * Each id maps to a fixed slot in the bindings array, and the casts below rely on these
     * numbers. Changing a value here without changing the matching cast passes the wrong view or
     * throws ClassCastException.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.guideline_begin, 1);
        viewIds.put(R.id.guideline_end, 2);
        viewIds.put(R.id.background, 3);
        viewIds.put(R.id.txt_expiry, 4);
        viewIds.put(R.id.img_offer, 5);
        viewIds.put(R.id.txt_title, 6);
        viewIds.put(R.id.txt_sub_title, 7);
        viewIds.put(R.id.txt_coupon_code, 8);
        viewIds.put(R.id.barrier_content, 9);
        viewIds.put(R.id.dashed_container, 10);
        viewIds.put(R.id.txt_coupon, 11);
        viewIds.put(R.id.txt_delta_msg, 12);
        viewIds.put(R.id.btn_coupon_cta, 13);
        viewIds.put(R.id.grp_bottom_bar, 14);
    }

    public CouponOfferCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // There are 15 slots: slot 0 for the root plus the 14 ids above. The count must exceed the
        // highest slot number, 14, or that view has no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIds));
    }
    private CouponOfferCardBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The background in slot
        // 3 comes first, then the barrier from 9, the button from 13, the dashed container from 10
        // and the group from 14.
        super(bindingComponent, root
                , (android.view.View) bindings[3]
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
                , (android.widget.Button) bindings[13]
                , (android.view.View) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (com.fsn.nds.app.widgets.timer.TimerTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This sets the flags to 0x1 and asks for a rebind, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no card view is updated by this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
