/*
 * Concrete binding for an icon-and-title row that binds no variables. The root LinearLayout and
 * two id-matched views are collected by mapBindings and handed to IconRowBinding, after which only
 * a pending-rebind flag is kept.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class IconActionBinding extends IconRowBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.txt_action_title, 2);
    }
    /**
     * -1L sets every bit; the constructor's invalidateAll replaces it with 0x1, because field
     * initializers run before the rest of the constructor body.
     */
    public long mDirtyFlags = -1L;

    public IconActionBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots: the root at 0, img_icon at 1 and txt_action_title at 2.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IconActionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // container is slot 0, the root, so this clears the root's tag before setRootTag records
        // the binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is accepted and ignored, and the call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Executing only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
}
