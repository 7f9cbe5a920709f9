/*
 * Binds the coupon list screen: a RecyclerView whose adapter comes from the coupon adapter
 * variable, plus an included empty-state layout bound as a child. setCouponAdapter stores the
 * adapter and sets a dirty bit, and invalidateAll sets the full-rebind bit and also invalidates
 * the child. executeBindings snapshots and clears the bits, sets the adapter when needed and then
 * runs the child's pending bindings.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponListAdapter;
import com.fsn.nds.app.widgets.FallbackView;

public final class CouponListBinding extends CouponBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 includes layout_empty_state_v2 into slot 3, which becomes includedBinding; eight
        // slots are mapped in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"layout_empty_state_v2"},
                new int[]{3},
                new int[]{R.layout.layout_empty_state_v2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationToast, 2);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.btn_login, 5);
        sViewsWithIds.put(R.id.fallback_view, 6);
        sViewsWithIds.put(R.id.group_fallback, 7);
    }

    // Bit 0: included layout, bit 1: coupon adapter, bit 2: full rebind.
    public long mDirtyFlags = -1L;

    public CouponListBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                CouponListBinding.sIncludes, CouponListBinding.sViewsWithIds));
    }

    private CouponListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (View) bindings[2],
                (Button) bindings[5],
                (View) bindings[4],
                (FallbackView) bindings[6],
                (Group) bindings[7],
                (ActionItemBinding) bindings[3],
                (RecyclerView) bindings[1]);
        this.animationToast = (View) bindings[2];
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.includedBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.couponList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, which executeBindings treats as a reason to reset the adapter;
            // the included layout is invalidated separately below.
            mDirtyFlags = 4;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included layout's pending work also counts, so this returns true even when this
        // binding's own flags are 0.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 is the coupon adapter. Any other id is rejected with false, and a value of another
        // type fails the cast.
        if (13 == variableId) {
            setCouponAdapter((CouponListAdapter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setCouponAdapter(@Nullable CouponListAdapter CouponAdapter) {
        this.mCouponAdapter = CouponAdapter;
        synchronized (this) {
            // Bit 1 makes the next executeBindings set the adapter, and notifying property 13
            // tells listeners the variable changed.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBinding((ActionItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedBinding(ActionItemBinding includedBinding, int fieldId) {
        // Only field id 0 on the included binding marks bit 0. That bit causes a rebind but no
        // adapter change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the rest
            // of this method marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponListAdapter CouponAdapter = this.mCouponAdapter;
        // Mask 0x6 covers bits 1 and 2. A new adapter (2) or a full rebind (4) sets the adapter,
        // while a change from the included layout alone (1) leaves the list as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.couponList.setAdapter(CouponAdapter);
        }
        ViewDataBinding.executeBindingsOn(includedBinding);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }
}
