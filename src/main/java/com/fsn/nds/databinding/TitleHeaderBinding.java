/*
 * Binds a layout with a ConstraintLayout root and one TextView, found by id and passed to the
 * parent binding; the rest only tracks a pending-rebind flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class TitleHeaderBinding extends SingleTextBaseBinding {

    public static final SparseIntArray SPARSE_VIEW_IDS;
    public long mDirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS = new SparseIntArray();
        // The one mapped view takes slot 1; slot 0 is the root.
        SPARSE_VIEW_IDS.put(R.id.title_header, 1);
    }


    public TitleHeaderBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots, root plus the title view; a smaller length would leave no room for slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, SPARSE_VIEW_IDS));
    }

    private TitleHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Ends construction with a pending rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing ever marks this binding dirty from a field change.
        return false;
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
