/*
 * Binds a layout made of a single NFEdittext, which mapBindings returns in slot 0 and the base
 * binding keeps as inputField. No variables are stored, and executeBindings only clears the dirty
 * flag set by invalidateAll.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.widget.input.view.NFEdittext;

public final class InputFieldBinding2 extends EditTextLayoutBinding  {

    /**
     * Every bit is set until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    public InputFieldBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed, so the one-slot array holds only the tagged root; the cast throws
        // if that root is not an NFEdittext.
        super(bindingComponent, root, (NFEdittext) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.inputField.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
