/*
 * Concrete binding for the relink layout. A static table places the heading, description, relink
 * button and cancel text in slots 1 to 4 of the array filled by mapBindings, with the root at slot
 * 0. The constructor hands those four views to RelinkBinding, clears the root tag and registers
 * the binding on the root. It then marks the binding dirty. No expressions exist, so
 * executeBindings just resets the flag.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.payments.AppResources;

public final class RelinkBindingImpl extends RelinkBinding {
    /**
     * ID-to-slot table read by mapBindings: heading 1, description 2, button 3, cancel 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; the methods below access it under this instance's
     * monitor.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.IdRes.tvRelinkHeading, 1);
        sparseIntArray.put(AppResources.IdRes.tvRelinkDescription, 2);
        sparseIntArray.put(AppResources.IdRes.btnRelinkAndPay, 3);
        sparseIntArray.put(AppResources.IdRes.tvRelinkCancel, 4);
    }

    public RelinkBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Five slots, for the root plus the four IDs.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private RelinkBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Parameter order is button, cancel, description, heading, so the slots are passed as 3,
        // 4, 2, 1.
        super(dataBindingComponent, view,
                (Button) bindings[3], (TextView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[1]);
        // -1 marks everything dirty until invalidateAll narrows the flags to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Posts a rebind rather than running executeBindings synchronously.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings clears the flag.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any variable id without storing its value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false tells the framework that no field change needs a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // The whole rebind is this reset; no view properties are set.
            this.dirtyFlags = 0L;
        }
    }
}
