/*
 * Resolves nine views under a ConstraintLayout root by id, among them two guidelines and two
 * constraint groups, and passes the groups, guidelines and two text views to the parent binding.
 * The binding holds no variables and reacts to no field changes; mDirtyFlags alone tracks whether
 * a rebind is pending, set by invalidateAll and cleared by executeBindings.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class ConfirmationBinding extends GuidelineGroupBaseBinding {

    /**
     * Slot index per view id; the guidelines take slots 1 and 2 and the groups 5 and 6, which is
     * where the constructor reads them.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Holds -1 until the constructor's invalidateAll narrows it to 0x1; any nonzero value counts
     * as pending.
     */
    public long mDirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.guideline_begin, 1);
        SPARSE_VIEW_IDS.put(R.id.guideline_end, 2);
        SPARSE_VIEW_IDS.put(R.id.txt_user_name, 3);
        SPARSE_VIEW_IDS.put(R.id.txt_label, 4);
        SPARSE_VIEW_IDS.put(R.id.grp_default, 5);
        SPARSE_VIEW_IDS.put(R.id.grp_confirmation, 6);
        SPARSE_VIEW_IDS.put(R.id.img_confirmation, 7);
        SPARSE_VIEW_IDS.put(R.id.txt_confirmation_title, 8);
        SPARSE_VIEW_IDS.put(R.id.txt_confirmation_sub_title, 9);
    }


    public ConfirmationBinding(View root, DataBindingComponent bindingComponent) {
        // Ten slots cover the root plus ids up to 9; the null argument means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, SPARSE_VIEW_IDS));
    }

    private ConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten slots: slot 0 is the root ConstraintLayout and slots 1 to 9 are the views listed in
        // SPARSE_VIEW_IDS.
        // Arguments follow the parent constructor's parameter order, not slot order. Match views
        // by name whenever either side changes.
        super(bindingComponent, root, (Group) bindings[6], (Group) bindings[5], (Guideline) bindings[1], (Guideline) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the flag is set, so the scheduled pass sees the binding as
        // dirty.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false leaves the binding clean, so no rebind is requested for a field change.
        return false;
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
