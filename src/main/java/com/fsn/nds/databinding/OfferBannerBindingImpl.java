/*
 * Wires the offer banner layout to the fields of OfferBannerBinding: two action buttons, two skip
 * texts, a banner image, a loader, a media pager and a terms text. sViewsWithIds assigns each id a
 * slot, mapBindings fills the array from the inflated tree, and the private constructor casts the
 * slots in the parent's argument order. No data is bound, so the flag methods only record whether
 * the first pass has run.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.bannerview.view.MediaBannerPagerView;
import com.google.android.material.textview.MaterialTextView;

public final class OfferBannerBindingImpl extends OfferBannerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnSkip, 2);
        sViewsWithIds.put(R.id.primaryContent, 3);
        sViewsWithIds.put(R.id.imgOfferBanner, 4);
        sViewsWithIds.put(R.id.btnActionPrimary, 5);
        sViewsWithIds.put(R.id.btnActionSecondary, 6);
        sViewsWithIds.put(R.id.txtTnC, 7);
        sViewsWithIds.put(R.id.loader, 8);
        sViewsWithIds.put(R.id.btnSkipText, 9);
    }

    public OfferBannerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots: the root plus the nine ids above. Grow this count with any new mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private OfferBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: btnActionPrimary from slot 5 comes
        // first and btnSkipText from slot 9 is fourth.
        super(bindingComponent, root
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[9]
            , (DynamicHeightImageView) bindings[4]
            , (FrameLayout) bindings[8]
            , (MediaBannerPagerView) bindings[3]
            , (MaterialTextView) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later; the slot 0
        // layout's tag was cleared just before.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single full-rebind bit.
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
        // No local fields exist, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the bit is what hasPendingBindings reads as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
