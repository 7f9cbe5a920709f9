/*
 * Binds a shimmer placeholder layout whose root is a ShimmerFrameLayout to
 * ShimmerOffersLayoutBinding, and passes up only that root, as shimmerLayout. Views are mapped
 * once into a 3-slot array at construction. After that the class only cycles a single dirty bit
 * between invalidateAll, hasPendingBindings and executeBindings.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nds.R;

public final class ShimmerTitleBinding extends ShimmerOffersLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two ids fill slots 1 and 2; neither slot is passed to the superclass.
        sViewsWithIds.put(R.id.v_shimmmer_title, 1);
        sViewsWithIds.put(R.id.v_shimmer, 2);
    }

    public long dirtyFlags = -1L;

    public ShimmerTitleBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The mapped views are handed to the superclass constructor
    private ShimmerTitleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 is the root, so the root view must itself be a ShimmerFrameLayout, or this cast
        // throws ClassCastException.
        super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
        // shimmerLayout holds the root, so this clears the root's tag before setRootTag stores the
        // binding there.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        // Returns false for every field, so no field change asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
