/*
 * Binds a coupon row made of an icon, a title, a subtitle and a forward arrow inside a
 * ConstraintLayout, with no variables. Four mapped views go to the superclass, and the tag is then
 * cleared through the inherited container field. A bindings pass only sets and clears dirty bit
 * 0x1.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class CouponRowBinding extends ConstraintTwoTextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.top_divider, 1);
        viewIds.put(R.id.bottom_divider, 2);
        viewIds.put(R.id.guideline_start, 3);
        viewIds.put(R.id.guideline_end, 4);
        viewIds.put(R.id.img_coupon, 5);
        viewIds.put(R.id.txt_title, 6);
        viewIds.put(R.id.txt_subtitle, 7);
        viewIds.put(R.id.img_forward, 8);
    }

    public CouponRowBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: slot 0 for the root and slots 1 to 8 for the ids in viewIds. The dividers,
        // the guidelines and the forward image (slots 1 to 4 and 8) are mapped but not handed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }
    private CouponRowBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Slot 6 is txt_title and slot 7 is txt_subtitle, yet 7 is passed before 6. The superclass
        // parameter order therefore decides which text view lands in which field.
        super(bindingComponent, root
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
        this.container.setTag(null);
        setRootTag(root);
        // This sets the dirty bit to 0x1 and asks for a rebind, so hasPendingBindings stays true
        // until that pass clears it.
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
        // Nothing is stored for any variable id, and each call returns true.
        return true;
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
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
