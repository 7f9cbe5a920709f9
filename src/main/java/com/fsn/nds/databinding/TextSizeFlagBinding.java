/*
 * Binds a LinearLayout with a size text and a flag text, and binds no data. mapBindings places the
 * tagged root at slot 0, txt_size at 1 and txt_flag at 2. The two text views go to
 * LabelValueBinding in that base's parameter order. The dirty flag begins pending, is reset to 1
 * by the constructor, and cleared by executeBindings, which is all a rebind does.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

public final class TextSizeFlagBinding extends LabelValueBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_size, 1);
        sViewsWithIds.put(R.id.txt_flag, 2);
    }

    public long mDirtyFlags = -1;

    public TextSizeFlagBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots: root at 0 and the two mapped text views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TextSizeFlagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (txt_flag) is passed before slot 1 (txt_size), matching the base constructor's
        // parameter order.
        super(bindingComponent, root
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        final LinearLayout bindingParent = (LinearLayout) bindings[0];
        // The root's binding tag is cleared first, then setRootTag stores this binding on it.
        bindingParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
            // Every variable id returns true, though no variable is held.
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
