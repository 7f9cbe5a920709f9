/*
 * Concrete binding for a coupon layout. The constructor maps the view tree into four slots, hands
 * the root RelativeLayout to CouponBinding3, registers itself on the root and schedules a first
 * rebind. It has no variables, so a rebind only clears the dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class CouponLayoutBinding extends CouponBinding3 {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public CouponLayoutBinding(final View root, final DataBindingComponent bindingComponent) {
        super(bindingComponent, root,
                (RelativeLayout)ViewDataBinding.mapBindings(bindingComponent, root, 4, null, CouponLayoutBinding.sViewsWithIds)[0]);
        // -1 sets every bit; invalidateAll then narrows it to 1, so the binding counts as pending
        // until executeBindings runs and writes 0.
        dirtyFlags = -1L;
        this.root.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.img_coupon, 1);
        CouponLayoutBinding.sViewsWithIds.put(R.id.txt_coupon_status, 2);
        CouponLayoutBinding.sViewsWithIds.put(R.id.btn_coupon_action, 3);
    }
}
