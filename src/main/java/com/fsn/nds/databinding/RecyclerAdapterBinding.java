/*
 * Binds a layout whose root is a RecyclerView and forwards one variable, the adapter, to it.
 * setAdapter stores the adapter and sets bit 1, and invalidateAll sets bit 2. executeBindings then
 * hands the stored adapter to the RecyclerView when either bit is pending.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAdapterBinding extends RecyclerBinding {
    public static final int UNSET = 0;

    /**
     * Bit 1 means the adapter changed and bit 2 means a full rebind.
     */
    public long dirtyFlags;

    public RecyclerAdapterBinding(View root, DataBindingComponent bindingComponent) {
        // One slot and no id map, so slot 0 is the root, cast to RecyclerView.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending bit 1, which is harmless because executeBindings tests
            // mask 3, covering both.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 11 is accepted; other ids return false. A value that is not a
        // RecyclerView.Adapter throws ClassCastException.
        if (11 != variableId) {
            variableSet = false;
        } else {
            setAdapter((RecyclerView.Adapter) value);
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Stores the adapter, sets bit 1 under the lock, notifies listeners with id 11 and
        // schedules a pass.
        this.mAdapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Snapshot-and-reset under the lock, so an adapter set during the pass gets a later
            // one.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecyclerView.Adapter adapterObj = this.mAdapter;
        // Example: right after construction the flags are 2, so the stored adapter is applied even
        // if it is still null.
        if ((3 & localDirtyFlags) != 0) {
            this.recyclerView.setAdapter(adapterObj);
        }
    }
}
