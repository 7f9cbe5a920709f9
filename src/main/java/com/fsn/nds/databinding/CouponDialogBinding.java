/*
 * Binds a coupon dialog layout with a close image, a state image, a title, a subtitle and two
 * buttons. Views are found by id and handed to the parent, and no data variables exist. The
 * lifecycle only sets a single dirty bit and clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class CouponDialogBinding extends ConfirmDialogBinding {

    /**
     * Maps each view's layout id to its slot in the array that mapBindings returns; slot 0 is the
     * root ConstraintLayout.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.img_close, 1);
        viewIds.put(R.id.img_coupon_state, 2);
        viewIds.put(R.id.txt_title, 3);
        viewIds.put(R.id.txt_sub_title, 4);
        viewIds.put(R.id.btn_secondary, 5);
        viewIds.put(R.id.btn_primary, 6);
    }

    public CouponDialogBinding(View root, DataBindingComponent bindingComponent) {
        // 7 slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    // Views are mapped once and handed over here.
    private CouponDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, which starts with the
        // primary button (slot 6) before the secondary (slot 5).
        super(bindingComponent, root, (Button) bindings[6], (Button) bindings[5], (ImageView) bindings[1], (ImageView) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit: invalidateAll sets it and executeBindings clears it.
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
        // There is nothing to write; clearing the flag makes hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
