/*
 * Concrete binding for a dialog-style layout with an icon, header, description and okay button.
 * The public constructor maps views into a five-slot array and hands it to a private constructor,
 * which pulls each view from its slot for DialogLayoutBinding, clears the root tag, stores the
 * binding on the root and invalidates. It binds no variables, so executeBindings only resets the
 * single dirty flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class DialogBinding extends DialogLayoutBinding {

        /**
         * Slot numbers used by mapBindings; slot 0 stays for the root ConstraintLayout, so five
         * slots cover ids 1 to 4.
         */
        public static final SparseIntArray sViewsWithIds;
static {


        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.btn_okay, 4);
};

    public long mDirtyFlags = -1L;

public DialogBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Delegating lets the mapped array be built before super runs, since a constructor can
        // compute values only inside its this(...) argument list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: button slot 4, icon slot 1, description slot 3,
        // header slot 2, which differs from the order of the id table.
        super(bindingComponent, root, (Button) bindings[4], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind so bindings execute once after construction.
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Any variable id is reported as set while nothing is stored.
            return variableSet;
    }

        @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all this pass does.
            mDirtyFlags = 0;
        }
}
}
