/*
 * Concrete binding for a layout with a warning icon, error message, dropdown icon, action text,
 * divider, product list and a group. Construction maps views into an eight-slot array, passes
 * seven of them by slot to OutOfStockLayoutBinding, clears the root tag, stores the binding on the
 * root and invalidates. There are no variables or observed fields, so executeBindings only resets
 * the one dirty flag that invalidateAll sets.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

public final class OutOfStockBinding2 extends OutOfStockLayoutBinding {

        /**
         * Ids take slots 1 to 7; slot 0 is the root ConstraintLayout, so mapBindings needs eight
         * slots.
         */
        public static final SparseIntArray sViewsWithIds;
static {


        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_warning, 1);
        sViewsWithIds.put(R.id.tv_error_msg, 2);
        sViewsWithIds.put(R.id.iv_dropdown, 3);
        sViewsWithIds.put(R.id.tv_action_cta, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.rv_oos_product, 6);
        sViewsWithIds.put(R.id.grp_item_list, 7);
};

    public long mDirtyFlags = -1L;

public OutOfStockBinding2(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private OutOfStockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass order: root 0, group 7, dropdown 3, warning 1, list 6, action
        // 4, error 2; swapping two would give a field the wrong view or fail the cast.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (Group) bindings[7], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[4], (TextView) bindings[2]);
        final View divider = (View) bindings[5];
        // rootLayout is slot 0, the root itself, so this clears the root's tag before setRootTag
        // stores the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 keeps hasPendingBindings true until executeBindings clears it.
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
            // Any variable id is reported as set and nothing is stored.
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
            // The pass consists of this reset alone.
            mDirtyFlags = 0;
        }
}
}
