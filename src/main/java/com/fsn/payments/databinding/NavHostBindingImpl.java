/*
 * Concrete binding for the nav-host layout. A static table assigns the nav host fragment to slot 1
 * and the cross icon to slot 2 of the array that mapBindings fills, and slot 0 holds the root. The
 * constructor type-checks those views, clears the root tag, registers itself on the root and marks
 * everything dirty. No variables are declared, so executeBindings only clears the dirty flag and
 * sets no view values.
 */
package com.fsn.payments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.payments.AppResources;

public final class NavHostBindingImpl extends NavHostBinding {
    /**
     * Maps each view ID to a slot index; mapBindings walks the view tree and stores each matching
     * view at that slot.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending; the methods below read and write it under this instance's
     * monitor.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.IdRes.nav_host_fragment, 1);
        sparseIntArray.put(AppResources.IdRes.crossIcon, 2);
    }

    public NavHostBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Three slots: the root at index 0 plus the two IDs in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private NavHostBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        // these views are not kept, but their view types are still checked
        AppCompatImageView crossIcon = (AppCompatImageView) bindings[2];
        FragmentContainerView navHostFragment = (FragmentContainerView) bindings[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(view);
        // Narrows dirtyFlags from -1 to 1 and requests a rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Reports every variable id as handled without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view is touched.
            this.dirtyFlags = 0L;
        }
    }
}
