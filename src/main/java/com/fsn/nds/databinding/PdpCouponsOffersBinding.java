/*
 * Binds the product page's coupons and offers section: two RecyclerViews, each fed an OfferAdapter
 * variable, plus two included shimmer layouts bound as children. Each adapter setter stores its
 * adapter and sets its own dirty bit. executeBindings snapshots and clears the bits, puts each
 * adapter on its list only when that adapter's bit or the full-rebind bit is set, then runs both
 * children's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner cover the
 * two children as well as this binding.
 */
package com.fsn.nds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.adapter.OfferAdapter;

public final class PdpCouponsOffersBinding extends DualListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 includes the coupon shimmer into slot 3 and the offer shimmer into slot 4, out of
        // 11 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"layout_shimmer_coupons_pdp", "layout_shimmer_offer_pdp"},
                new int[]{3, 4},
                new int[]{R.layout.layout_shimmer_coupons_pdp, R.layout.layout_shimmer_offer_pdp});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_coupon, 5);
        sViewsWithIds.put(R.id.txt_coupon_subtitle, 6);
        sViewsWithIds.put(R.id.grp_coupons, 7);
        sViewsWithIds.put(R.id.grp_offers, 8);
        sViewsWithIds.put(R.id.txt_offer, 9);
        sViewsWithIds.put(R.id.txt_offer_subtitle, 10);
    }

    // Bits 0-1: shimmer layouts, bit 2: coupon adapter, bit 3: offer adapter, bit 4: full rebind.
    public long mDirtyFlags = -1L;

    public PdpCouponsOffersBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                PdpCouponsOffersBinding.sIncludes, PdpCouponsOffersBinding.sViewsWithIds));
    }

    private PdpCouponsOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The coupon list (secondList) is slot 1 and the offer list (firstList) slot 2. The
        // shimmer bindings come from slots 3 and 4.
        super(bindingComponent, root,
                (Group) bindings[7],
                (Group) bindings[8],
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[1],
                (ShimmerBinding) bindings[3],
                (ShimmerOffersLayoutBinding) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.secondList.setTag(null);
        this.firstList.setTag(null);
        // Both shimmer bindings are registered as contained in this one, so their rebind requests
        // go through this binding.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, which makes executeBindings reset both adapters; the shimmers are
            // invalidated on their own.
            mDirtyFlags = 16;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 14 is the coupon adapter and 32 the offer adapter. Other ids return false, and a
        // value that isn't an OfferAdapter fails the cast.
        if (14 == variableId) {
            setSecondAdapter((OfferAdapter) variable);
        } else        if (32 == variableId) {
            setFirstAdapter((OfferAdapter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setSecondAdapter(@Nullable OfferAdapter CouponAdapter) {
        // The coupon adapter is kept in mSecondAdapter, which executeBindings puts on secondList.
        this.mSecondAdapter = CouponAdapter;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        // Bit 2 is this adapter's own dirty bit; property 14 matches the id setVariable routes
        // here.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void setFirstAdapter(@Nullable OfferAdapter OfferAdapter) {
        // The offer adapter is kept in mFirstAdapter, which goes on firstList.
        this.mFirstAdapter = OfferAdapter;
        synchronized (this) {
            // Bit 3 marks the offer list, announced as property 32.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ShimmerBinding and 1 the ShimmerOffersLayoutBinding; any other id
        // is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderShimmer((ShimmerBinding) object, fieldId);
            case 1:
                return onChangeFooterShimmer((ShimmerOffersLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderShimmer(ShimmerBinding HeaderShimmer, int fieldId) {
        // Only field id 0 marks the bit. Bits 0 and 1 trigger a rebind, but neither adapter mask
        // includes them.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterShimmer(ShimmerOffersLayoutBinding FooterShimmer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so an adapter set during the rest of
            // this method leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OfferAdapter CouponAdapter = this.mSecondAdapter;
        OfferAdapter OfferAdapter = this.mFirstAdapter;
        // 0x18 is bits 3 and 4 (offer adapter or full rebind) and 0x14 is bits 2 and 4 (coupon
        // adapter or full rebind). After setSecondAdapter alone the flags are 4, so 4 & 0x14 sets
        // secondList, while 4 & 0x18 = 0 leaves firstList untouched.
        long adapterDirtyFlags = dirtyFlags & 0x18;
        if ((dirtyFlags & 0x14) != 0) {
            this.secondList.setAdapter(CouponAdapter);
        }
        if (adapterDirtyFlags != 0) {
            this.firstList.setAdapter(OfferAdapter);
        }
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(footerBinding);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
