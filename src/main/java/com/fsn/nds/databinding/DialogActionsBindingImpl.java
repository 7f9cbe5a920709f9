/*
 * Binds a LinearLayout root holding a title, a message, and apply and cancel buttons, with no
 * variables. The public constructor maps the tree into five slots. The private one passes only the
 * two buttons to the base class, apply first and cancel second, then tags the root and marks the
 * binding dirty. mDirtyFlags, guarded by the object's lock, is the only state, and executeBindings
 * just clears it.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class DialogActionsBindingImpl extends com.fsn.nds.databinding.TwoButtonBinding {

    /**
     * Id-to-slot table: title 1, message 2, apply 3, cancel 4; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtMessage, 2);
        sViewsWithIds.put(R.id.btn_apply, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }

    public long mDirtyFlags = -1L;

    public DialogActionsBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots: the four ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btn_apply) goes first and slot 4 (btn_cancel) second, so reordering them swaps
        // the buttons the base class exposes.
        super(bindingComponent, root,
            ((android.widget.Button) bindings[3])
            ,
            ((android.widget.Button) bindings[4])
            );
        com.google.android.material.textview.MaterialTextView txtMessage = ((com.google.android.material.textview.MaterialTextView) bindings[2]);
        com.google.android.material.textview.MaterialTextView txtTitle = ((com.google.android.material.textview.MaterialTextView) bindings[1]);
        android.widget.LinearLayout dialogActions = ((android.widget.LinearLayout) bindings[0]);
        dialogActions.setTag(null);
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
