/*
 * Binds an icon with a title and description under a ConstraintLayout root, with no variables. The
 * three views found by viewIds go to the superclass constructor in slot order 1, 2, 3. mDirtyFlags
 * is the only state: invalidateAll sets bit 0x1 and schedules a rebind, hasPendingBindings tests
 * for any set bit, and executeBindings clears it without writing to a view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class IconTitleDescriptionBinding extends ImageTextPairBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.iv_icon, 1);
        viewIds.put(R.id.txt_title, 2);
        viewIds.put(R.id.txt_description, 3);
    }

    public IconTitleDescriptionBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots, one more than the highest id slot (3), with slot 0 taken by the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private IconTitleDescriptionBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // bindings[2] is txt_title and bindings[3] is txt_description.
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The all-ones value from the field initializer was set before this body ran, so
        // invalidateAll narrows it to 0x1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change is ever reported as handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
