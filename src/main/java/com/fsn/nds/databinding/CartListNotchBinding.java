/*
 * Wraps a layout with a RecyclerView in the CartAdapterBinding base and applies one variable, an
 * OffersAdapter, to that RecyclerView. Setting the adapter stores it, raises dirty bit 0x1 and
 * asks for a rebind; setAdapter can be called directly or through setVariable with id 1.
 * invalidateAll raises bit 0x2 instead. executeBindings copies and clears the flags under the
 * lock, then puts the stored adapter on the RecyclerView if either bit was set.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class CartListNotchBinding extends CartAdapterBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id table uses slots 2 and 3. Slot 1 is left for the RecyclerView, which the private
        // constructor reads without an id entry here.
        sViewsWithIds.put(R.id.notch, 2);
        sViewsWithIds.put(R.id.txtLabel, 3);
    }
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public CartListNotchBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: root, RecyclerView, notch and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CartListNotchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base takes the root before the component, the opposite order from the super calls
        // of the other bindings here.
        super(root, bindingComponent);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses its own bit, apart from the adapter bit, so a full pass still reapplies the
                // adapter field. If no adapter was ever set, that field is null.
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
            // Only id 1 is accepted; any other id returns false and changes nothing. The cast
            // throws ClassCastException for an object that is not an OffersAdapter.
            if (1 == variableId) {
                setAdapter((com.fsn.nds.app.modules.cart.v3.view.adapter.OffersAdapter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setAdapter(@Nullable com.fsn.nds.app.modules.cart.v3.view.adapter.OffersAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 that setVariable accepts, so listeners on this binding hear of the
        // new adapter.
        notifyPropertyChanged(1);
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
        com.fsn.nds.app.modules.cart.v3.view.adapter.OffersAdapter adapter = this.mAdapter;
        // The mask 0x3 covers both bits. After setAdapter alone, the flags are 0x1, and 0x1 & 0x3
        // is non-zero, so the adapter is applied. When the flags are 0, nothing is touched.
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
