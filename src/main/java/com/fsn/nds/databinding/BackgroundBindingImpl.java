/*
 * Binds a layout whose FrameLayout root holds a single background image, with no variables. The
 * public constructor maps the tree into a two-slot array, and the private one tags the root and
 * marks the binding dirty. mDirtyFlags, guarded by the object's lock, is the only state shared by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class BackgroundBindingImpl extends com.fsn.nds.databinding.EmptyBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_bg, 1);
    }

    public long mDirtyFlags = -1L;

    public BackgroundBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Two slots: the root at index 0 and img_bg at index 1, as set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        android.widget.ImageView img_bg = ((android.widget.ImageView) bindings[1]);
        android.widget.FrameLayout root_layout = ((android.widget.FrameLayout) bindings[0]);
        root_layout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and requests a rebind; the flag stays set until executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, Object variable)  {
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
