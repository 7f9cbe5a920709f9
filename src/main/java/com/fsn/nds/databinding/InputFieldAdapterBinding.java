/*
 * Binds a layout holding an input field and a RecyclerView, and is the only binding here with a
 * variable. An adapter passed through setAdapter, or through setVariable with id 18, is stored in
 * mAdapter and pushed into rvGender on the next executeBindings. Two dirty bits drive this: 0x1
 * marks a changed adapter and 0x2 marks a full invalidate, and executeBindings applies the adapter
 * when either bit is set.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

public final class InputFieldAdapterBinding extends FragmentOnboardingProfileNavigationBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only edInputField is found by id. Slot 0 is the root, and slot 1, the RecyclerView, has
        // no entry in this table.
        sViewsWithIds.put(R.id.edInputField, 2);
    }

    public long dirtyFlags = -1L;

    public InputFieldAdapterBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The mapped views are handed to the superclass constructor
    private InputFieldAdapterBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (NFEdittext) bindings[2], (ConstraintLayout) bindings[0], (RecyclerView) bindings[1]);
        this.container.setTag(null);
        this.rvGender.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Uses bit 0x2, so a full invalidate does not clash with the adapter-changed bit
                // 0x1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 18 returns false and leaves mAdapter unchanged.
        if (18 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // The field is written outside the lock; only the dirty bit is set under synchronization,
        // and requestRebind then schedules the pass that reads the field.
        this.mAdapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared under one lock, so a setAdapter call during this pass
        // sets 0x1 again and triggers another pass. Example: after construction the flags are 0x2,
        // so the first pass sets the adapter even if it is still null. A later setAdapter leaves
        // 0x1, and 0x1 & 0x3 is nonzero, so the new adapter is applied.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.mAdapter;
        // 0x1: adapter changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
            this.rvGender.setAdapter(adapter);
        }
    }
}
