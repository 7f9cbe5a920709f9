/*
 * Wraps a coupon-card layout in the BestPriceHeaderBinding base, with no data variables to apply.
 * mapBindings fills sixteen slots: slot 0 is the ConstraintLayout root, and slots 1 to 15 follow
 * sViewsWithIds. The private constructor passes eleven of these slots to the base in the base's
 * own argument order. The dirty-flag word, locked on this object, is the only runtime state:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class CouponBinding4 extends BestPriceHeaderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_top_line, 1);
        sViewsWithIds.put(R.id.v_sp_decorator, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.txt_saved_amt, 5);
        sViewsWithIds.put(R.id.img_coupon, 6);
        sViewsWithIds.put(R.id.txt_coupon_title, 7);
        sViewsWithIds.put(R.id.txt_coupon_sub_title, 8);
        // These slot numbers must match the casts in the private constructor. Slot 9 is cast to
        // TimerTextView and slot 15 to Group, so a different view type under either id breaks
        // construction.
        sViewsWithIds.put(R.id.txt_expiry, 9);
        sViewsWithIds.put(R.id.barrier_content, 10);
        sViewsWithIds.put(R.id.dashed_container, 11);
        sViewsWithIds.put(R.id.txt_coupon, 12);
        sViewsWithIds.put(R.id.btn_coupon_cta, 13);
        sViewsWithIds.put(R.id.tv_coupon_msg, 14);
        sViewsWithIds.put(R.id.grp_bottom_bar, 15);
    }

    public CouponBinding4(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Sixteen slots: fifteen ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private CouponBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the base's, not the id table's. It starts with slot 4 (background)
        // and ends with slot 1 (top line), and each cast must match the view found in its slot.
        super(bindingComponent, root
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.fsn.nds.app.widgets.timer.TimerTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view so the binding can be found from it later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with bit 0x1 and schedules the first pass.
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
            // Nothing is bound here, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
