/*
 * Concrete binding for a bottom sheet with a list and a button, whose one variable is a
 * KidsFilterAdapter placed on the list. Calling setAdapter, or setVariable with id 1, stores the
 * adapter in the inherited mAdapter, sets dirty bit 1 and requests a rebind. executeBindings then
 * hands the stored adapter to productList.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.KidsFilterAdapter;

public final class PlpMultilevelFilterBottomsheetBinding extends ProductListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list in slot 1 is absent from this map because it is found by its binding tag, not
        // its id; slot 0 is the root.
        sViewsWithIds.put(R.id.notch, 2);
        sViewsWithIds.put(R.id.btn_kids_filter, 3);
    }

    public long mDirtyFlags = -1L;

    public PlpMultilevelFilterBottomsheetBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PlpMultilevelFilterBottomsheetBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (Button) bindings[3]
                , (RecyclerView) bindings[1]
                );
        // Views without a binding field are still type-checked
        View notch = (View) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag that marked productList as bound, as the root's tag is cleared just
        // above.
        this.productList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 stands for everything. The mask 3 in executeBindings covers it as well as
                // the adapter bit 1, so the first pass after construction sets the adapter even
                // while mAdapter is still null.
                mDirtyFlags = 2L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapter((KidsFilterAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAdapter(KidsFilterAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding for the same id 1 that setVariable accepts.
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
        KidsFilterAdapter adapter = mAdapter;
        if ((dirtyFlags & 0x3L) != 0) {
            this.productList.setAdapter(adapter);
        }
    }
}
