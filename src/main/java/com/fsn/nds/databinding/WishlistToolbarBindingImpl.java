/*
 * Binds a wishlist toolbar whose ConstraintLayout root holds a divider, a Toolbar and a details
 * layout. The details layout contains a back icon, a title, a selected-items count, a reset text
 * and a share button. The public constructor maps nine slots. The private one passes five of them
 * to the base class, clears the root's tag, records the binding on the root and marks it dirty. As
 * in the other bindings here, mDirtyFlags under the object's lock is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class WishlistToolbarBindingImpl extends com.fsn.nds.databinding.ActionDialogBinding {

    /**
     * Slot numbers follow the order of the puts, from s_divider at 1 to btn_share at 8; slot 0 is
     * the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.s_divider, 1);
        sViewsWithIds.put(R.id.toolbar_wishlist, 2);
        sViewsWithIds.put(R.id.layout_toolbar_details, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.txt_toolbar_title, 5);
        sViewsWithIds.put(R.id.txt_items_selected, 6);
        sViewsWithIds.put(R.id.txt_reset, 7);
        sViewsWithIds.put(R.id.btn_share, 8);
    }

    public long mDirtyFlags = -1L;

    public WishlistToolbarBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Nine slots: the eight ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private WishlistToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order passed on is share button (8), back icon (4), toolbar (2), items-selected text
        // (6), reset text (7), which is not slot order, so each cast must line up with its
        // base-class parameter.
        super(bindingComponent, root,
            ((android.widget.Button) bindings[8])
            ,
            ((androidx.appcompat.widget.AppCompatImageView) bindings[4])
            ,
            ((androidx.appcompat.widget.Toolbar) bindings[2])
            ,
            ((com.google.android.material.textview.MaterialTextView) bindings[6])
            ,
            ((android.widget.TextView) bindings[7])
            );
        androidx.constraintlayout.widget.ConstraintLayout layout_toolbar_details = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[3]);
        android.view.View s_divider = ((android.view.View) bindings[1]);
        com.google.android.material.textview.MaterialTextView txt_toolbar_title = ((com.google.android.material.textview.MaterialTextView) bindings[5]);
        androidx.constraintlayout.widget.ConstraintLayout wishlist_toolbar = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        wishlist_toolbar.setTag(null);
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
