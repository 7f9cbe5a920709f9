/*
 * Binds the action-item layout without binding any data. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a five-slot array. Slot 0 is the tagged
 * ConstraintLayout root, and slots 1 to 4 come from the id table. The private constructor hands
 * those four views to IconLabelValueBinding. The dirty flag is the only state: construction marks
 * it dirty and requests a rebind, and executeBindings just clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActionItemBinding2 extends IconLabelValueBinding {

    /**
     * Maps each view id to its slot in the bindings array; a mapped id absent from the layout
     * leaves its slot null, and the cast passes null on.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_key_m, 1);
        sViewsWithIds.put(R.id.txt_value_m, 2);
        sViewsWithIds.put(R.id.btn_action_m, 3);
        sViewsWithIds.put(R.id.image_view_m, 4);
    }

    /**
     * Starts at -1, so a binding counts as pending from the start; invalidateAll sets it to 1 and
     * only executeBindings brings it back to 0.
     */
    public long mDirtyFlags = -1;

    public ActionItemBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Five slots: slot 0 for the tagged root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
                , (ImageView) bindings[4]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[2]
                , bindingComponent
                );
        final ConstraintLayout bindingParent = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once the view is matched, and setRootTag then stores
        // this binding on the root so it can be found from the view.
        bindingParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // The rebind it schedules ends in executeBindings, which only resets the flag.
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
            // Reports any variable id as accepted, although nothing is stored.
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
