/*
 * Routes three kinds of cart-screen callbacks to a CartFragment, with the branch chosen by the
 * kind given at construction. Kind 0 answers whether a list position is fully on screen. Kind 1
 * carries out a coupon Action through the coupon and cart view models. Any other kind opens the
 * product page for a Product. The payload type depends on the kind, so a payload of the wrong type
 * for the handler's kind fails with a ClassCastException at the cast.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fsn.nds.app.modules.cart.v3.coupon.model.Action;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon;
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponAcknowledgementDialog;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.routes.ScreenRouter;

import kotlin.jvm.functions.Function1;

public final class CartActionHandler implements Function1 {
    public final int kind;
    public final CartFragment cartFragment;

    @Override
    public final Object invoke(Object payload) {
        String id;
        switch (this.kind) {
            case 0:
                // Whether the given adapter position is completely visible in the cart list
                Integer position = (Integer) payload;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.cartFragment.binding.recyclerView.getLayoutManager();
                // Stays false when the list has no layout manager yet.
                Boolean isCompletelyVisible = Boolean.FALSE;
                if (linearLayoutManager != null) {
                    int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int findLastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // Both bounds are inclusive. For example, with first 2 and last 5, position 5
                    // gives true and position 6 gives false. When no item is fully shown, both
                    // finders return RecyclerView.NO_POSITION (-1), so every real position gives
                    // false.
                    isCompletelyVisible = position.intValue() >= findFirstCompletelyVisibleItemPosition && position.intValue() <= findLastCompletelyVisibleItemPosition;
                }
                return isCompletelyVisible;
            case 1:
                Action action = (Action) payload;
                // The action is stored on the coupon view model before any branch runs, so it is
                // stored even for Action subclasses that match no branch below.
                this.cartFragment.couponViewModel.setAction(action);
                if (action instanceof Action.ViewDetails) {
                    // Details load through the returned observable; the observer of kind 25
                    // receives them and is bound to the fragment's view lifecycle owner.
                    this.cartFragment.couponViewModel.loadCouponDetails(((Action.ViewDetails) action).getCoupon()).observe(this.cartFragment.getViewLifecycleOwner(), new CartFragmentObserver2(this.cartFragment, 25));
                } else if (action instanceof Action.Apply) {
                    Coupon coupon = ((Action.Apply) action).getCoupon();
                    Double discount = coupon.discount;
                    String couponCode = coupon.couponCode;
                    if (discount == null) {
                        // A missing discount is passed to the dialog as 0.0 instead of failing on
                        // toString.
                        discount = Double.valueOf(0.0d);
                    }
                    // An empty or null coupon code does nothing at all.
                    if (!TextUtils.isEmpty(couponCode)) {
                        CartFragment cartFragment = this.cartFragment;
                        String appliedCouponCode = cartFragment.cartViewModel.getAppliedCouponCode();
                        // If another coupon is already applied, the swap goes through a
                        // confirmation dialog that gets the new discount, the old code and the new
                        // code; otherwise the new coupon is applied directly.
                        if (!TextUtils.isEmpty(appliedCouponCode)) {
                            CouponAcknowledgementDialog.Factory.createRemoveApplyCoupon(discount.toString(), appliedCouponCode, couponCode, Action.Source.CartCouponList.INSTANCE).show(cartFragment.getChildFragmentManager(), "");
                        } else {
                            cartFragment.cartViewModel.applyCoupon(couponCode);
                        }
                    }
                } else if (action instanceof Action.ViewMoreCoupons) {
                    this.cartFragment.openCartWithLocation("couponPageLoad:viewMoreCoupons");
                } else if (action instanceof Action.Remove) {
                    this.cartFragment.cartViewModel.removeCoupon();
                    // After removal, the stored action is replaced with a Remove that holds an
                    // empty Coupon and is marked as coming from the coupon details source.
                    this.cartFragment.couponViewModel.setAction(new Action.Remove(new Coupon(), Action.Source.CartCouponDetails.INSTANCE));
                }
                return null;
            default:
                Product product = (Product) payload;
                CartFragment cartFragment2 = this.cartFragment;
                // Variant products open their parent's page: a non-empty parentId is used,
                // otherwise the product's own id.
                if (!TextUtils.isEmpty(product.getParentId())) {
                    id = product.getParentId();
                } else {
                    id = product.getId();
                }
                cartFragment2.startActivity(ScreenRouter.createProductDescriptionByIdWithPositionIntent(cartFragment2.getActivity(), id, null, 1, cartFragment2.getCurrentPageMeta()));
                return null;
        }
    }

    public CartActionHandler(final CartFragment cartFragment, final int kind) {
        this.kind = kind;
        this.cartFragment = cartFragment;
    }
}
