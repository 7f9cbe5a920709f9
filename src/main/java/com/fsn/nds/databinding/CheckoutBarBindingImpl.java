/*
 * Binds a layout whose root CoordinatorLayout and RecyclerView occupy slots 0 and 1 of an 8-slot
 * array; its only bound variable is a RecyclerView adapter. setVariable stores the adapter and
 * marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings reads and clears both bits under
 * the lock, then pushes the adapter into the RecyclerView when either bit was set.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class CheckoutBarBindingImpl extends CoordinatorRecyclerBaseBinding {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.layout_bottom_bar, 2);
        viewIndexMap.put(R.id.btn_view_details, 3);
        viewIndexMap.put(R.id.txt_total_key, 4);
        viewIndexMap.put(R.id.txt_total_value, 5);
        viewIndexMap.put(R.id.btn_proceed, 6);
        viewIndexMap.put(R.id.native_display, 7);
    }
    /**
     * Bit 0x1 means the adapter changed and bit 0x2 means a full rebind. The starting value of -1
     * keeps hasPendingBindings true until the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public CheckoutBarBindingImpl(@Nullable View bindingComponent, @NonNull DataBindingComponent _bindingComponent) {
        this(_bindingComponent, bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, bindingComponent, 8, null, viewIndexMap));
    }

    private CheckoutBarBindingImpl(DataBindingComponent _bindingComponent, View bindingComponent, Object[] bindings) {
        super(_bindingComponent, bindingComponent, (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[1]
                );
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the adapter variable
        if (10 == variableId) {
            // The variable must be a RecyclerView.Adapter or null; any other type fails this cast.
            this.adapter = (androidx.recyclerview.widget.RecyclerView.Adapter) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }
        else {
            // Unknown ids leave all state untouched and return false, so the caller knows the
            // variable was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVariable racing with this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
        // Example: just after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // RecyclerView receives whatever the adapter field holds. After setVariable(10, a) the
        // flags gain 0x1 and the next pass hands it a.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
}
