/*
 * Binds a ConstraintLayout root holding a top guideline, a title and a tags RecyclerView, with no
 * variables. The public constructor maps four slots. The private one passes the RecyclerView and
 * then the title to the base class, clears the root's tag, records the binding on the root and
 * marks it dirty. mDirtyFlags, locked on the object, is all the state the remaining methods share.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.R;

public final class TagsBindingImpl extends com.fsn.nds.databinding.ListEmptyBinding {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_top, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.recycler_view_tags, 3);
    }

    public long mDirtyFlags = -1L;

    public TagsBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Four slots: the root at 0 and the three ids above at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list (slot 3) is passed before the title (slot 2), the reverse of their order in the
        // id table.
        super(bindingComponent, root,
            ((androidx.recyclerview.widget.RecyclerView) bindings[3])
            ,
            ((com.google.android.material.textview.MaterialTextView) bindings[2])
            );
        androidx.constraintlayout.widget.Guideline guideline_top = ((androidx.constraintlayout.widget.Guideline) bindings[1]);
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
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
        // Only clears the flag, so hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
