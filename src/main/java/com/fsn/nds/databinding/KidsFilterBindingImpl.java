/*
 * Binds a LinearLayout root that wraps a MultiLevelFilterGuides view, with no variables. The
 * public constructor maps two slots, the root and the filter guides. The private one hands the
 * filter guides to the base class, clears the root's tag, records the binding on the root and
 * marks it dirty. invalidateAll, hasPendingBindings and executeBindings share only mDirtyFlags,
 * under the object's lock.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class KidsFilterBindingImpl extends com.fsn.nds.databinding.FilterGuidesBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.kids_filter, 1);
    }

    public long mDirtyFlags = -1L;

    public KidsFilterBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Two slots: the root at 0 and kids_filter at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private KidsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the view with id kids_filter is not a
        // MultiLevelFilterGuides.
        super(bindingComponent, root,
            ((com.fsn.nds.app.modules.filters.v2.widgets.kids.MultiLevelFilterGuides) bindings[1])
            );
        android.widget.LinearLayout filterLayout = ((android.widget.LinearLayout) bindings[0]);
        filterLayout.setTag(null);
        setRootTag(root);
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
