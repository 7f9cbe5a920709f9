/*
 * Wraps a bottom-sheet layout of an image, a header, a description and a button in the
 * ButtonTextItemBinding base, with no data variables. mapBindings fills nine slots: slot 0 is the
 * ConstraintLayout root, and slots 1 to 8 follow sViewsWithIds. The private constructor passes
 * four slots to the base in the order button, image, description, header. State is limited to a
 * dirty-flag word under this object's lock, set by invalidateAll and cleared by executeBindings.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class ResponsibleSheetBinding extends ButtonTextItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notch, 1);
        sViewsWithIds.put(R.id.image_view_bg, 2);
        sViewsWithIds.put(R.id.ivResponsible, 3);
        sViewsWithIds.put(R.id.tvHeader, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        // The private constructor casts slot 6 to Button and slot 3 to ImageView, so the views
        // under btn_okay and ivResponsible must have those types.
        sViewsWithIds.put(R.id.btn_okay, 6);
        sViewsWithIds.put(R.id.glStart, 7);
        sViewsWithIds.put(R.id.glEnd, 8);
    }

    public ResponsibleSheetBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: eight ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ResponsibleSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base's order differs from the id table: description (slot 5) is passed before header
        // (slot 4). Swapping them swaps which text view each base field holds.
        super(bindingComponent, root
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with bit 0x1 and requests the first pass.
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
            // With nothing bound, the pass only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
