/*
 * Wraps a banner card layout in the NdnBannerBindingBase base, passing the CardView root and ten
 * of the twelve id-mapped views; there are no data variables. mapBindings fills thirteen slots:
 * slot 0 is the root card, and slots 1 to 12 follow sViewsWithIds. The base takes its fields in
 * its own order, so the private constructor reorders the slots; for example, slot 12 comes second
 * and slot 1 comes last. The dirty-flag word under this object's lock is the only state, and
 * executeBindings just clears it.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fsn.nds.R;

public final class NdnBannerBinding extends NdnBannerBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topViewLayout, 1);
        sViewsWithIds.put(R.id.ndnBannerShimmer, 2);
        sViewsWithIds.put(R.id.ndnFailedImageView, 3);
        sViewsWithIds.put(R.id.ndnView, 4);
        sViewsWithIds.put(R.id.bottomWhiteView, 5);
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.fashionImageView, 7);
        sViewsWithIds.put(R.id.titleCrossPoll, 8);
        sViewsWithIds.put(R.id.subtitleCrossPoll, 9);
        sViewsWithIds.put(R.id.installNowButton, 10);
        sViewsWithIds.put(R.id.ivCross, 11);
        // The private constructor casts slot 12 to DynamicHeightImageView and slot 2 to
        // ShimmerFrameLayout, so the views under those ids must have those types.
        sViewsWithIds.put(R.id.bottomView, 12);
    }

    public NdnBannerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Thirteen slots: twelve ids plus the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private NdnBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found in its slot. Reordering these arguments assigns
        // views to the wrong base fields or throws ClassCastException.
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.fsn.nds.app.widgets.DynamicHeightImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            );
        // rootCard is slot 0, stored by the base. Its binding tag is cleared after the reference
        // is kept.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Sets the flag word to bit 0x1 in place of the all-ones initial value and requests the
        // first pass.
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
            // Only the flags change; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
