/*
 * Binds a layout whose ConstraintLayout root holds a toolbar, a logo image and a RecyclerView,
 * with no variables to bind. The public constructor maps the view tree into a four-slot array, and
 * the private one hands the toolbar and the list to the base class, tags the root and marks the
 * binding dirty. mDirtyFlags is the only state: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, each under the object's lock.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class AccountsBindingImpl extends com.fsn.nds.databinding.ToolbarListBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.custom_toolbar, 1);
        sViewsWithIds.put(R.id.img_logo, 2);
        sViewsWithIds.put(R.id.rv_accounts_items, 3);
    }

    /**
     * Starts at -1 (every bit set), so the binding counts as pending even before the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public AccountsBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The slot count of 4 is the three ids above plus the root at slot 0; null means there are
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AccountsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((androidx.appcompat.widget.Toolbar) bindings[1])
            ,
            ((androidx.recyclerview.widget.RecyclerView) bindings[3])
            );
        android.widget.ImageView img_logo = ((android.widget.ImageView) bindings[2]);
        androidx.constraintlayout.widget.ConstraintLayout root_layout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Clears the root's layout tag once it has been mapped; setRootTag then records this
        // binding on the root view.
        root_layout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
