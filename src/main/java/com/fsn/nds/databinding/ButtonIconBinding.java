/*
 * Wraps a layout of a text view and an image inside a ConstraintLayout in the IconTitleBinding
 * base, with no data variables. The public constructor maps three views from the root: slot 0 is
 * the container, and slots 1 and 2 follow sViewsWithIds. The private constructor passes them to
 * the base in image, text, container order, which is the reverse of the id table. One dirty-flag
 * word, guarded by this object's lock, records whether a binding pass is pending, and
 * executeBindings only resets it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class ButtonIconBinding extends IconTitleBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_text, 1);
        sViewsWithIds.put(R.id.btn_drawable, 2);
    }

    public ButtonIconBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ButtonIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes slot 2 (btn_drawable) before slot 1 (btn_text). Swapping them throws
        // ClassCastException, because the casts expect an ImageView first and a MaterialTextView
        // second.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // container is slot 0, the view mapBindings matched as the layout root. Its binding tag is
        // cleared once the reference is stored.
        this.container.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag value with bit 0x1 and requests the first pass.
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
        // Returns false only after executeBindings has zeroed the word. Any later invalidateAll
        // makes it true again.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
