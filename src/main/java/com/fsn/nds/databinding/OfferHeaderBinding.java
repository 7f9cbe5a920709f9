/*
 * Binds an offer header layout with no variables, rooted in a CoordinatorLayout that holds a
 * ConstraintLayout. Ten views are cast from their slots and passed to the superclass. Both layouts
 * then have their tags cleared. The binding is attached to the root and marked dirty with bit 0x1,
 * which executeBindings clears without updating any view.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class OfferHeaderBinding extends LayoutBestPriceBottomsheetBinding {

    /**
     * Ids start at slot 2 because slots 0 and 1 are the coordinator root and the inner
     * ConstraintLayout, whose tags the constructor clears. v_line in slot 2 is mapped but not
     * passed on.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.v_line, 2);
        viewIds.put(R.id.img_close, 3);
        viewIds.put(R.id.tv_header, 4);
        viewIds.put(R.id.offer_header_grp, 5);
        viewIds.put(R.id.img_offer, 6);
        viewIds.put(R.id.txt_offer_title, 7);
        viewIds.put(R.id.txt_offer_sub_title, 8);
        viewIds.put(R.id.txt_validity, 9);
        viewIds.put(R.id.txt_delta_msg, 10);
        viewIds.put(R.id.btn_okay, 11);
    }

    public OfferHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Twelve slots: 0 and 1 for the two layouts, and 2 to 11 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }
    private OfferHeaderBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Arguments follow the superclass parameter order. The button from slot 11 comes first,
        // the root coordinator from slot 0 second, then the close and offer images from slots 3
        // and 6.
        super(bindingComponent, root
                , (android.widget.Button) bindings[11]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
        );
        // coordinatorLayout is an inherited field. Its tag is cleared here, and the inner layout
        // in slot 1 is cleared next through its cast.
        this.coordinatorLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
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
        // No variable is kept; every id returns true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared. None of the ten passed views is written by this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
