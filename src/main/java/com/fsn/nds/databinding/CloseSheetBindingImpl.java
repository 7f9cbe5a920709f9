/*
 * Attaches an EmptyStateBinding to a FrameLayout-rooted layout. The three views with ids are
 * located, but they are not kept, because the parent constructor takes only the component and the
 * root. With no variables, invalidateAll and executeBindings only set and clear the single dirty
 * bit.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class CloseSheetBindingImpl extends EmptyStateBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.c_content_view, 1);
        sViewsWithIds.put(R.id.c_txt_title, 2);
        sViewsWithIds.put(R.id.img_close, 3);
    }

    public CloseSheetBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Four slots: the root at 0 and ids 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CloseSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules a rebind, which clears
        // it.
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
        // Returns true whatever the id, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
