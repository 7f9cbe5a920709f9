/*
 * Binds a form with name and date-of-birth inputs, a gender group, a continue button and a
 * RecyclerView, and carries one variable: a RecyclerView adapter. setVariable with id 18 forwards
 * to setAdapter, which stores the adapter, sets dirty bit 0x1, notifies observers and schedules a
 * rebind. executeBindings then takes and clears the flags and hands the stored adapter to the
 * list. Bit 0x2 marks a full rebind from invalidateAll and also triggers that assignment.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class NameDobGenderBinding extends NFEditTextFormBinding {

    /**
     * Ids start at slot 2 because slot 1 is filled by the RecyclerView, whose tag is cleared
     * below. The title, subtitle and gender label (slots 3, 4 and 7) are mapped but not passed on.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.imgCancel, 2);
        viewIds.put(R.id.txtTitle, 3);
        viewIds.put(R.id.txtSubTitle, 4);
        viewIds.put(R.id.edName, 5);
        viewIds.put(R.id.edDob, 6);
        viewIds.put(R.id.lblChooseGender, 7);
        viewIds.put(R.id.grpGender, 8);
        viewIds.put(R.id.btnContinue, 9);
    }

    public NameDobGenderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots: 0 for the root, 1 for the list, and 2 to 9 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private NameDobGenderBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.Button) bindings[9]
                , (com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext) bindings[6]
                , (com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag the list carried for mapping, as was done for the root above.
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 rather than 0x1. executeBindings tests both, so a full rebind
                // applies the stored adapter even if setAdapter was never called, and passes null
                // in that case.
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
        // Id 18 is the same id that setAdapter passes to notifyPropertyChanged; any other id
        // returns false. A value of another type throws ClassCastException at the cast. Null is
        // accepted and later clears the list's adapter.
        if (18 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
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
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so a setAdapter arriving after
            // this point sets 0x1 again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapterGetValue = adapter;

        // Example: the constructor leaves 0x2 and setAdapter adds 0x1, giving 0x3. 0x3 & 0x3 is 3,
        // so list.setAdapter runs once with the latest stored adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            this.list.setAdapter(adapterGetValue);
        }
    }
    @Override
    public final void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        // The adapter is stored before the bit is set, so a pass triggered by that bit reads the
        // new adapter.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
