/*
 * Wraps a CoordinatorLayout root and its RecyclerView in the CoordinatorRecyclerAdapterBinding
 * base and applies one variable, a RecyclerView.Adapter, to the RecyclerView. Both views come from
 * mapBindings with no id table. setAdapter stores the adapter, raises dirty bit 0x1 and requests a
 * rebind; it can be called directly or through setVariable with id 10. invalidateAll raises bit
 * 0x2 instead. executeBindings takes and clears the flags under the lock and sets the adapter when
 * either bit is present.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class CoordinatorRecyclerBinding extends CoordinatorRecyclerAdapterBinding  {

    public CoordinatorRecyclerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: 0 for the coordinator root and 1 for the RecyclerView. Neither is located
        // through an id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private CoordinatorRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Both views were found through their binding tags, which are cleared once the base holds
        // the references.
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses a bit separate from the adapter bit, so a full pass always pushes the
                // current adapter field, null or not, onto the RecyclerView.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Only id 10 is handled; other ids return false. A non-Adapter object makes the cast
            // throw ClassCastException.
            if (10 == variableId) {
                setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
                variableSet= true;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // Stores into the base's public adapter field, which executeBindings reads.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 10, the same id setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
        // With flags 0x2 from invalidateAll, 0x2 & 0x3 is non-zero and the adapter is applied.
        // With 0 after a finished pass, the RecyclerView is left as is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
