/*
 * Wraps an offer card layout in the OffersBannerBinding base, with no data variables to apply.
 * mapBindings fills ten slots: slot 0 is the ConstraintLayout root, and slots 1 to 9 follow
 * sViewsWithIds. The private constructor passes five slots to the base in the base's order: group,
 * expiry timer, description, title and validity. A dirty-flag word under this object's lock marks
 * pending work: invalidateAll sets it and executeBindings clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class OfferBinding extends OffersBannerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_offer_title, 1);
        sViewsWithIds.put(R.id.txt_offer_description, 2);
        sViewsWithIds.put(R.id.txt_offer_availed, 3);
        sViewsWithIds.put(R.id.img_tick, 4);
        // Slot 5 is cast to TimerTextView and slot 9 to Group in the private constructor, so these
        // ids must keep those view types.
        sViewsWithIds.put(R.id.txt_expiry, 5);
        sViewsWithIds.put(R.id.barrier, 6);
        sViewsWithIds.put(R.id.txt_validity, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
        sViewsWithIds.put(R.id.grp_offer_availed, 9);
    }

    public OfferBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots: nine ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private OfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base's parameters. Slot 9 comes first and slot 7 last, and each
        // cast must match the view in its slot.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (com.fsn.nds.app.widgets.timer.TimerTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with bit 0x1 and schedules the first pass.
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
            // A pass only clears the flags, since nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
