/*
 * Concrete binding for a layout with labels, a stock message, two recycler views and an included
 * layout_size_measurements_box layout whose binding is held as a child. The constructor maps seven
 * slots, including the child binding at slot 1, passes them to SizeSelectionBindingBase and
 * registers the child with setContainedBinding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the child so both stay in step, while
 * onFieldChange marks this binding dirty when the child reports a whole-object change.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

public final class SizeSelectionBinding extends SizeSelectionBindingBase {

        public static final ViewDataBinding.IncludedLayouts sIncludes;
        public static final SparseIntArray sViewsWithIds;
static {
        // Seven slots: the root at 0, the included layout at 1 and the id-mapped views at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 names the root as the parent holding the include; the include tagged
        // layout_size_measurements_box has its binding placed in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"layout_size_measurements_box"}
            , new int[] {1}
            , new int[] {R.layout.layout_size_measurements_box});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_select_size_label, 2);
        sViewsWithIds.put(R.id.txt_refer_size_guide, 3);
        sViewsWithIds.put(R.id.tv_stock_msg, 4);
        sViewsWithIds.put(R.id.r_measurements, 5);
        sViewsWithIds.put(R.id.r_size_list, 6);
};

    /**
     * Bit 0x1 marks a change in the child binding and 0x2 a full invalidation; -1 sets both until
     * the constructor invalidates.
     */
    public long mDirtyFlags = -1L;

public SizeSelectionBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SizeSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the include's binding object, cast to BaseScrollCouponBinding; the other
        // slots are views in the superclass order.
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            , (BaseScrollCouponBinding) bindings[1]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]);
        this.rootLayout.setTag(null);
        // Marks this binding as the child's container, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.sizeMeasurementsBox);
        setRootTag(root);
        invalidateAll();
    }

        @Override
        public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is distinct from the child-change bit 0x1, so a full invalidation and a
                // child change can be told apart.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh here also refreshes the included layout.
        sizeMeasurementsBox.invalidateAll();
        requestRebind();
    }

        @Override
        public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers waiting on this binding
        // also wait for the child.
        if (sizeMeasurementsBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

        @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

        @Override
        public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so the included layout's bindings follow the same
        // lifecycle.
        sizeMeasurementsBox.setLifecycleOwner(lifecycleOwner);
    }

        @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding; any other id returns false.
            case 0 :
                return onChangeSizeMeasurementsBox((BaseScrollCouponBinding) object, fieldId);
        }
        return false;
    }
        private boolean onChangeSizeMeasurementsBox(BaseScrollCouponBinding SizeMeasurementsBox, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true below makes the library request a rebind, which then picks up
                    // this bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view of this layout is updated; the only work in this pass is the child's.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings now, inside this pass.
        executeBindingsOn(sizeMeasurementsBox);
}
}
