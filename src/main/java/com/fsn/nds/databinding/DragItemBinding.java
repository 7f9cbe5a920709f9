/*
 * Binds a draggable item row that declares no variables. The description, title and action button
 * found through viewIds go to the superclass, which takes them in button, description, title
 * order. The drag icon in slot 1 is mapped but never passed on. State is a single dirty bit that
 * invalidateAll sets and executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class DragItemBinding extends ButtonTwoTextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.iv_drag_icon, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.tv_description, 3);
        viewIds.put(R.id.btn_action, 4);
    }

    public DragItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: slot 0 for the root ConstraintLayout and slots 1 to 4 for the ids above, so
        // slot 4 is the button cast first below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private DragItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.Button) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // After this the flags are 0x1, replacing the all-ones value set by the field initializer.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the bit is cleared; the mapped views keep whatever the caller set on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
