/*
 * Concrete binding for a nudge banner. The constructor maps the tree into seven slots, passes six
 * of the mapped views to BaseImageButtonBinding, clears the tag of the inherited container view,
 * registers the binding on the root and requests a rebind. No variables or observed fields exist,
 * so executeBindings only resets dirtyFlags.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class NudgeBinding extends BaseImageButtonBinding  {

    /**
     * Ids map to slots 1 to 6. The array is sized 7 so that index 6 fits, and slot 0 is filled
     * from tags rather than ids.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public NudgeBinding(final View root, final DataBindingComponent bindingComponent) {
        // Arguments go in this slot order: 6 (the dismiss button as an ImageView), 5 (the action
        // button), 0 (the FrameLayout root), 1 (the icon), 3 (the subtitle), 2 (the title). Slot
        // 4, the barrier, is mapped but not passed on.
        super(bindingComponent,root,
                (ImageView)ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)[6],
                (AppCompatButton)ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)[5],
                (FrameLayout)ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)[0],
                (AppCompatImageView)ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)[1],
                (TextView)ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)[3],
                (TextView)ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)[2]);
        dirtyFlags = -1L;
        container.setTag(null);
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.nudge_icon, 1);
        NudgeBinding.sViewsWithIds.put(R.id.nudge_title, 2);
        NudgeBinding.sViewsWithIds.put(R.id.nudge_subtitle, 3);
        NudgeBinding.sViewsWithIds.put(R.id.barrier, 4);
        NudgeBinding.sViewsWithIds.put(R.id.btn_nudge, 5);
        NudgeBinding.sViewsWithIds.put(R.id.btn_dismiss_nudge, 6);
    }
}
