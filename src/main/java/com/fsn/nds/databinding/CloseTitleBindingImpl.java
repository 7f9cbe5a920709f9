/*
 * Binds a LinearLayout holding a title and a close icon, with no variables. The root itself is
 * slot 0 and goes to the base class as contentLayout, so the constructor clears the tag through
 * this.contentLayout. As in the other bindings here, mDirtyFlags under the object's lock is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class CloseTitleBindingImpl extends com.fsn.nds.databinding.ContentLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.c_txt_title, 1);
        sViewsWithIds.put(R.id.img_close, 2);
    }

    public long mDirtyFlags = -1L;

    public CloseTitleBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: the root plus the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CloseTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((android.widget.LinearLayout) bindings[0])
            );
        com.google.android.material.textview.MaterialTextView c_txt_title = ((com.google.android.material.textview.MaterialTextView) bindings[1]);
        android.widget.ImageView img_close = ((android.widget.ImageView) bindings[2]);
        this.contentLayout.setTag(null);
        setRootTag(root);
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
        // Nothing is stored, and any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag; no view property is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
