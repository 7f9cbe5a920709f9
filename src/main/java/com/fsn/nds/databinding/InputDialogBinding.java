/*
 * Concrete binding for an input dialog layout. Eight id-matched views and the root
 * ConstraintLayout are collected, and the primary button, close image and edit text are handed to
 * InputActionBinding. No variables are bound; invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single dirty bit.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.widget.input.view.NFEdittext;

public final class InputDialogBinding extends InputActionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.guideline_start, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.txt_message, 6);
        sViewsWithIds.put(R.id.edittext, 7);
        sViewsWithIds.put(R.id.btn_action_primary, 8);
    }

    public InputDialogBinding(View root, DataBindingComponent bindingComponent) {
        // The 9 covers root slot 0 and id slots 1 to 8.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private InputDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots go to the superclass in the order button (8), close image (2), edit text (7),
        // matching its parameter list rather than slot numbers.
        super(bindingComponent, root
            , (Button) bindings[8]
            , (ImageView) bindings[2]
            , (NFEdittext) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this overwrites the all-ones starting value with
        // 0x1 and schedules a rebind.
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
        boolean variableSet = true;
            // There are no variables, so any id is reported as set.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The rebind has nothing to write; it only clears the flag, which ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
