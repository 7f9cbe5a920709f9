package com.fsn.nds.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base of the binding for the coupons shimmer placeholder. The subclass passes the views in.
 */
public abstract class ShimmerCouponsPdpBindingBase extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerCouponsPdpBindingBase(Object bindingComponent, View root, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, 0);
        this.shimmerLayout = shimmerLayout;
    }
}
