/*
 * Pulls five views, a background image, three text views and a button, out of a ConstraintLayout
 * root by id and passes them to the parent binding. With no variables or observed fields, the only
 * state is the mDirtyFlags word that invalidateAll sets and executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class CouponBinding5 extends ButtonIconTextBaseBinding {

    /**
     * Ids map to slots 1 to 5; slot 0 is left for the root.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS;
    public long mDirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.img_bg, 1);
        SPARSE_VIEW_IDS.put(R.id.txt_coupon_discount_value, 2);
        SPARSE_VIEW_IDS.put(R.id.txt_coupon, 3);
        SPARSE_VIEW_IDS.put(R.id.txt_coupon_description, 4);
        SPARSE_VIEW_IDS.put(R.id.btn_coupon_cta, 5);
    }


    public CouponBinding5(View root, DataBindingComponent bindingComponent) {
        // Six slots fit the root and the five ids; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, SPARSE_VIEW_IDS));
    }

    private CouponBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six slots: slot 0 is the root ConstraintLayout and slots 1 to 5 are the views mapped by
        // id above.
        // Arguments follow the parent constructor's parameter order, not slot order. Match views
        // by name whenever either side changes.
        super(bindingComponent, root, (android.widget.Button) bindings[5], (android.widget.ImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so a later lookup from the view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because the constructor ends
            // with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; the return value tells callers the id was taken.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
