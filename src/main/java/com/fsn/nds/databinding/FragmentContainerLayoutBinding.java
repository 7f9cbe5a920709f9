/*
 * Concrete binding for a layout whose root is a FragmentContainerView. mapBindings is asked for
 * one slot with no id map, so slot 0 is the only view it can return, and that view goes to the
 * superclass as the container. The binding carries no variables; the dirty flag only tracks
 * whether a scheduled rebind has run.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerLayoutBinding extends FragmentContainerBinding
{
    public long dirtyFlags;

    public FragmentContainerLayoutBinding(final View view, final DataBindingComponent dataBindingComponent) {
        // Passing null for the id map means only tag-based lookups can fill slot 0.
        super(dataBindingComponent, view, (FragmentContainerView)ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.container.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
