/*
 * Concrete binding for a measurements block. The constructor maps the tree into three slots and
 * passes the ConstraintLayout root, the HorizontalScrollView and the label TextView to
 * BaseScrollCouponBinding. It then clears the tag of the inherited layoutMeasurementsRevamp view,
 * registers the binding on the root and requests a first rebind. Rebinding sets no view content;
 * it only clears dirtyFlags.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class MeasurementsBinding extends BaseScrollCouponBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public MeasurementsBinding(final View root, final DataBindingComponent bindingComponent) {
        // Slot 0 has no id entry in sViewsWithIds. Slots 1 and 2 come from
        // measurements_scroll_view and tv_measurements_label, and a view of another type throws
        // ClassCastException at these casts.
        super(bindingComponent,root,
                (ConstraintLayout)ViewDataBinding.mapBindings(bindingComponent, root, 3, null, MeasurementsBinding.sViewsWithIds)[0],
                (HorizontalScrollView)ViewDataBinding.mapBindings(bindingComponent, root, 3, null, MeasurementsBinding.sViewsWithIds)[1],
                (TextView)ViewDataBinding.mapBindings(bindingComponent, root, 3, null, MeasurementsBinding.sViewsWithIds)[2]);
        dirtyFlags = -1L;
        layoutMeasurementsRevamp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.measurements_scroll_view, 1);
        MeasurementsBinding.sViewsWithIds.put(R.id.tv_measurements_label, 2);
    }
}
