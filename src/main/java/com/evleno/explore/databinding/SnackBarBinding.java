/*
 * Binds a snack bar layout whose ConstraintLayout root holds a message and an action view, using
 * ExploreBaseBinding as its parent. The constructor maps the inflated tree in one pass, clears the
 * root's binding tag, stores itself on the root and marks itself dirty. Pending state is the
 * single flag mDirtyFlags: invalidateAll sets it and requests a rebind, hasPendingBindings reads
 * it, and executeBindings clears it without updating any view.
 */
package com.evleno.explore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.R;
import com.evleno.explore.view.widget.ExploreTextView;

public final class SnackBarBinding extends ExploreBaseBinding {

    /**
     * Ids take slots 1 to 3; slot 0 is the root, found through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 1);
        sViewsWithIds.put(R.id.snackBarMessage, 2);
        sViewsWithIds.put(R.id.snackBarActionCTA, 3);
    }

    public SnackBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 4 slots: the root plus three ids.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private SnackBarBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
                ExploreTextView snackBarActionCTA = (ExploreTextView) bindings[3];
        ExploreTextView snackBarMessage = (ExploreTextView) bindings[2];
        ConstraintLayout topContainer = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The tag on the root in slot 0 was cleared just above, so the only tag left on it is the
        // binding stored here.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // mDirtyFlags is only touched while holding this object's lock.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Requests a scheduled executePendingBindings rather than binding now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The initializer sets -1, the constructor's invalidateAll sets 1, and executeBindings
            // sets 0; only 0 reports no pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, no change here dirties the binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
