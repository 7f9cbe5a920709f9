/*
 * Concrete binding for a shimmer placeholder whose root is a ShimmerFrameLayout. The root itself
 * is passed to the base class and read back as shimmerLayout, while the two placeholder views are
 * only checked by cast. With no variables, the invalidate, rebind and clear cycle only moves the
 * dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nds.R;

public final class LayoutShimmerCouponsPdpBinding extends ShimmerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 follow the root's slot 0, hence the three slots in the mapBindings call.
        sViewsWithIds.put(R.id.v_shimmmer_title, 1);
        sViewsWithIds.put(R.id.v_shimmer, 2);
    }

    public long mDirtyFlags = -1L;

    public LayoutShimmerCouponsPdpBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutShimmerCouponsPdpBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ShimmerFrameLayout) bindings[0]
                );
        // Views without a binding field are still type-checked
        View shimmerView = (View) bindings[2];
        View shimmerTitleView = (View) bindings[1];

        // shimmerLayout was filled from slot 0, the root, so this clears the root's binding tag
        // before setRootTag records the binding on it.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 1 is the single everything-dirty bit; hasPendingBindings reports true until
                // executeBindings zeroes it.
                mDirtyFlags = 1L;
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
    public final boolean setVariable(int variableId, Object variable) {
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
            mDirtyFlags = 0;
        }
    }
}
