/*
 * Binds a layout with no variables into a 6-slot array. The ConstraintLayout root sits at tagged
 * slot 0 and the other five views come from viewIndexMap. Only the RecyclerView at slot 3 and the
 * plain View at slot 5 go to the base class.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class LoginListBindingImpl extends RecyclerBinding3 {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.img_login, 1);
        viewIndexMap.put(R.id.txt_view, 2);
        viewIndexMap.put(R.id.listView, 3);
        viewIndexMap.put(R.id.arrow_right, 4);
        viewIndexMap.put(R.id.overlayView, 5);
    }
    /**
     * -1 marks everything pending until invalidateAll sets it to 0x1, and executeBindings then
     * resets it to 0.
     */
    public long dirtyFlags = -1L;

    public LoginListBindingImpl(@Nullable View bindingComponent, @NonNull DataBindingComponent _bindingComponent) {
        // Six slots cover the root at index 0 and the ids mapped to 1 through 5.
        this(_bindingComponent, bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, bindingComponent, 6, null, viewIndexMap));
    }

    private LoginListBindingImpl(DataBindingComponent _bindingComponent, View bindingComponent, Object[] bindings) {
        super(_bindingComponent, bindingComponent, (RecyclerView) bindings[3]
                , (View) bindings[5]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Because the root's layout tag is cleared first, setRootTag can store this binding on it.
        setRootTag(bindingComponent);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // Any variableId is reported as set, but nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
