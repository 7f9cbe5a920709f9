/*
 * Binds a ConstraintLayout row holding a bullet view and a terms text, with no variables. Only the
 * terms text goes to the base class. The constructor ends by marking the binding dirty, and after
 * that invalidateAll, hasPendingBindings and executeBindings share only mDirtyFlags, under the
 * object's lock.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class TncBindingImpl extends com.fsn.nds.databinding.MessageBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bulletin_point, 1);
        sViewsWithIds.put(R.id.txt_tnc, 2);
    }

    public long mDirtyFlags = -1L;

    public TncBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: the root at 0, bulletin_point at 1 and txt_tnc at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((com.google.android.material.textview.MaterialTextView) bindings[2])
            );
        com.google.android.material.textview.MaterialTextView bulletin_point = ((com.google.android.material.textview.MaterialTextView) bindings[1]);
        androidx.constraintlayout.widget.ConstraintLayout tncMessage = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the layout tag on the root now that mapBindings has read it; setRootTag then
        // stores this binding on the root view.
        tncMessage.setTag(null);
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
        // Stores nothing and reports true for any id.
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
