/*
 * Holds the coupon widgets of a cart coupons layout: two coupon view variants, a Compose host and
 * the binding of an included login item. CartCouponsBindingImpl resolves each one from the
 * inflated layout and passes it to this constructor.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.coupon.CouponView;
import com.fsn.nds.app.modules.cart.v3.view.widget.coupon.CouponViewV2;

public abstract class CartCouponsBinding extends ViewDataBinding {
    @NonNull
    public final CouponView couponView;
    @NonNull
    public final CouponViewV2 couponViewV2;
    @NonNull
    public final ComposeView composeView;
    /**
     * A nested binding rather than a view, so its pending work and rebinds are driven through this
     * binding.
     */
    @NonNull
    public final ConstraintTextBinding loginItemBinding;

    public CartCouponsBinding(Object _bindingComponent, View _root
        , CouponView couponView
        , CouponViewV2 couponViewV2
        , ComposeView composeView
        , ConstraintTextBinding loginItemBinding
    ) {
        // one local field: the included login item binding
        super(_bindingComponent, _root, 1);
        this.couponView = couponView;
        this.couponViewV2 = couponViewV2;
        this.composeView = composeView;
        this.loginItemBinding = loginItemBinding;
    }
}
