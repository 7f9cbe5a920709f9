/*
 * Binding whose layout is a single AppCompatTextView root, passed to SingleTextBinding2 as
 * textView. It binds no variables and keeps only a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public final class SingleTextBinding3 extends SingleTextBinding2 {

    public SingleTextBinding3(View root, DataBindingComponent bindingComponent) {
        // One slot and no id map: mapBindings puts the text view root in slot 0.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 1, null, null));
    }
    private SingleTextBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[0]
            );
        // textView is the root, so its tag is cleared before setRootTag records this binding on
        // it.
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first rebind.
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
        boolean variableSet = true;
            // Every id is reported as set, although nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can make this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
