/*
 * Concrete binding for a coupon layout that binds no variables. Construction maps the view tree
 * into an array, hands selected slots to LottieStatusBinding, tags the root and schedules one
 * rebind. The dirty flag only records whether that rebind is still pending, since executeBindings
 * writes to no view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class CouponCodeBinding extends LottieStatusBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * ids start at 1 and the array size is one more than the highest slot, 14.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lottie_view, 1);
        sViewsWithIds.put(R.id.iv_cross, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(R.id.tv_unlock, 5);
        sViewsWithIds.put(R.id.group_coupon_locked, 6);
        sViewsWithIds.put(R.id.ll_coupon_container, 7);
        sViewsWithIds.put(R.id.tv_coupon_code, 8);
        sViewsWithIds.put(R.id.tv_coupon_msg, 9);
        sViewsWithIds.put(R.id.tv_coupon_unlocked_label, 10);
        sViewsWithIds.put(R.id.tv_apply_label, 11);
        sViewsWithIds.put(R.id.btn_copy_code, 12);
        sViewsWithIds.put(R.id.group_coupon_detail, 13);
    }

    public CouponCodeBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private CouponCodeBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 12 (btn_copy_code)
        // comes first, then 13, 6, 2, 1, 8, 9 and 5.
        super(bindingComponent, root
            , (Button) bindings[12]
            , (Group) bindings[13]
            , (Group) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (LottieAnimationView) bindings[1]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag is cleared first so setRootTag can record this binding on the root view
        // for later lookup.
        setRootTag(root);
        // This runs after field initializers, so here the all-ones starting value of mDirtyFlags
        // is replaced by 0x1 before any bind happens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and stores nothing, so every call reports success.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a bind does here; hasPendingBindings then returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
