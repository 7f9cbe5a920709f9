/*
 * Binds the cart coupons layout, whose root LinearLayout includes the login item layout. The
 * static tables give the include and each view id a slot, mapBindings fills a slot array from the
 * inflated tree, and the constructor casts the slots into the parent's fields. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the nested login
 * binding so both stay in step. No variables are bound.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.view.widget.coupon.CouponView;
import com.fsn.nds.app.modules.cart.v3.view.widget.coupon.CouponViewV2;

public final class CartCouponsBindingImpl extends CartCouponsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the included login layout at 1 and the three coupon views at
        // 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include lives inside slot 0 and fills slot 1 by inflating
        // cart_bottom_login_item_layout.
        sIncludes.setIncludes(0, 
            new String[] {"cart_bottom_login_item_layout"},
            new int[] {1},
            new int[] {R.layout.cart_bottom_login_item_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_view, 2);
        sViewsWithIds.put(R.id.coupon_view_v2, 3);
        sViewsWithIds.put(R.id.coupon_view_v3, 4);
    }

    public CartCouponsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CartCouponsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CouponView) bindings[2]
            , (CouponViewV2) bindings[3]
            , (ComposeView) bindings[4]
            , (ConstraintTextBinding) bindings[1]
            );
        // Registers the nested binding so a rebind it requests is routed through this one.
        setContainedBinding(this.loginItemBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2; bit 0x1 is raised later when the nested
                // binding reports a change.
                mDirtyFlags = 0x2L;
        }
        loginItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so the layout stays dirty until both are
        // bound.
        if (loginItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginItemBinding((ConstraintTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginItemBinding(ConstraintTextBinding LoginItemBinding, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the nested binding as changed; returning true tells the caller a
                    // rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before this call, so changes made during the nested pass raise fresh
        // bits for a later pass.
        executeBindingsOn(loginItemBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginItemBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
