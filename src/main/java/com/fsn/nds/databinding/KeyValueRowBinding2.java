/*
 * Binds a key/value row with three dividers under a ConstraintLayout root, with no variables.
 * mapBindings fills six slots. The superclass receives two dividers plus the key and value texts.
 * The only state is the dirty bit, which invalidateAll sets and executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class KeyValueRowBinding2 extends DividerPairBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slot numbers follow this map, not the id names: divider2 is slot 3, divider3 is slot 4
        // and divider is slot 5.
        viewIds.put(R.id.txt_key, 1);
        viewIds.put(R.id.txt_value, 2);
        viewIds.put(R.id.divider2, 3);
        viewIds.put(R.id.divider3, 4);
        viewIds.put(R.id.divider, 5);
    }

    public KeyValueRowBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private KeyValueRowBinding2(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot 5 (divider) goes first and slot 4 (divider3) second. divider2 in slot 3 is mapped
        // but not passed on. The key from slot 1 and the value from slot 2 follow.
        super(bindingComponent, root
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts. After executeBindings the value is 0 and this returns false.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
