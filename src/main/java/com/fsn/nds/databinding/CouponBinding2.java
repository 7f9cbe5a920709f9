/*
 * Binds the coupon layout, which declares no data. mapBindings fills a seven-slot array, with slot
 * 0 for the tagged ConstraintLayout root and slots 1 to 6 taken from the id table. Four of those
 * views go to CouponBindingBase, and the other two are only cast. Construction marks the binding
 * dirty and requests a rebind; executeBindings then only clears the flag, so hasPendingBindings
 * turns false after the first pass.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class CouponBinding2 extends CouponBindingBase {

    /**
     * Id-to-slot table read by mapBindings; the slot numbers must stay below the array size of 7
     * passed in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_coupon, 1);
        sViewsWithIds.put(R.id.txt_coupon_title, 2);
        sViewsWithIds.put(R.id.txt_coupon_sub_title, 3);
        sViewsWithIds.put(R.id.txt_validity, 4);
        sViewsWithIds.put(R.id.line_2, 5);
        sViewsWithIds.put(R.id.txt_tnc, 6);
    }

    /**
     * -1 makes the binding pending until the first executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1;

    public CouponBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CouponBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3
        // (txt_coupon_sub_title) is passed before slot 2 (txt_coupon_title).
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[4]
                );
        // Views without a field of their own, only type-checked
        final View line = (View) bindings[5];
        // If the view type at slot 5 or 6 does not match, construction fails here with
        // ClassCastException.
        final MaterialTextView txtTnc = (MaterialTextView) bindings[6];
        final ConstraintLayout bindingParent = (ConstraintLayout) bindings[0];
        // The tag mapBindings matched on the root is cleared, and setRootTag then links the root
        // view back to this binding.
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
            // Returns true for every variable id even though none is kept.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
