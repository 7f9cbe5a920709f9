/*
 * Looks up views under a ConstraintLayout root by resource id and hands them, cast to their widget
 * types, to the parent binding's constructor. No variables are bound and no fields are observed,
 * so the only state is mDirtyFlags: invalidateAll sets it and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class AttributeItemBinding extends ContainerListBaseBinding {

    /**
     * Resource id to slot index in the array that mapBindings returns; the constructor reads views
     * back by these indices, so renumbering here means changing its casts too.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces that with 0x1, so a new binding
     * reports pending work until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.guideline_top, 1);
        SPARSE_VIEW_IDS.put(R.id.img_icon, 2);
        SPARSE_VIEW_IDS.put(R.id.img_action_icon, 3);
        SPARSE_VIEW_IDS.put(R.id.txt_title, 4);
        SPARSE_VIEW_IDS.put(R.id.txt_subtitle, 5);
        SPARSE_VIEW_IDS.put(R.id.content, 6);
        SPARSE_VIEW_IDS.put(R.id.txt_value, 7);
        SPARSE_VIEW_IDS.put(R.id.recycler_view_attributes, 8);
        SPARSE_VIEW_IDS.put(R.id.foreground, 9);
    }


    public AttributeItemBinding(View root, DataBindingComponent bindingComponent) {
        // The length 10 must stay above the highest slot in SPARSE_VIEW_IDS, which is 9, or that
        // view has nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, SPARSE_VIEW_IDS));
    }

    private AttributeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten slots: slot 0 is the root ConstraintLayout and slots 1 to 9 are the views mapped by
        // id above, including the nested content LinearLayout in slot 6.
        // Arguments follow the parent constructor's parameter order, not slot order. Match views
        // by name whenever either side changes.
        super(bindingComponent, root, (LinearLayout) bindings[6], (FrameLayout) bindings[9], (ImageView) bindings[3], (ImageView) bindings[2], (RecyclerView) bindings[8], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the new binding dirty with a pass scheduled, so hasPendingBindings is true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // Keeps no variables; any id is reported as accepted and then ignored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, as nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
}
