/*
 * Concrete binding for a single-line coach mark layout that has no data variables. The constructor
 * resolves four views by tag and id, hands the close ImageView to the base class and only
 * type-checks the others. Its dirty-flag methods follow the usual ViewDataBinding cycle of
 * invalidate, request a rebind, then clear. Because executeBindings has no view updates to make, a
 * rebind only resets the flag.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class LayoutCoachMarkSingleLineBinding extends CoachMarkSingleLineBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * tagged root, so three ids need four slots, the 4 passed below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clParent, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.img_coachMark_close, 3);
    }

    /**
     * Starts with every bit set and is overwritten with 1 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LayoutCoachMarkSingleLineBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutCoachMarkSingleLineBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[3]
                );
        // Views without a binding field are still type-checked
        RelativeLayout parentLayout = (RelativeLayout) bindings[1];
        AppCompatTextView titleView = (AppCompatTextView) bindings[2];

        ((RelativeLayout) bindings[0]).setTag(null);
        // The root's binding tag was cleared just above; setRootTag now stores this binding as the
        // root's tag so it can be looked up from the view.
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
    public final boolean setVariable(int variableId, Object variable) {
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
