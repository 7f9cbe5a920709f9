/*
 * Observes the result of fetching one coupon's details on the product page and opens a details
 * dialog for it. A Loading result shows the fragment's loader, and Success and Failure both end it
 * with onComplete. A Failure that carries a message also shows a long toast. On success the
 * fetched coupon takes over the list coupon's display state, the click is tracked with its
 * position, and the dialog is shown through the parent fragment manager. A null result is ignored.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result;
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponDetailsDialog;

public final class CouponObserver implements Observer {
    /**
     * The coupon as shown in the list. Its fields are copied onto the fetched details, and it is
     * the coupon that gets tracked.
     */
    public final Coupon coupon;
    public final ProductDescriptionFragment fragment;
    /**
     * The coupon's list position, passed both to click tracking and to the dialog.
     */
    public final int position;

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        if (result != null) {
            if (result instanceof Result.Success) {
                productDescriptionFragment.onComplete();
                Coupon coupon = (Coupon) ((Result.Success) result).getResult();
                // A Success whose coupon is null still ends loading but shows no dialog and tracks
                // nothing.
                if (coupon != null) {
                    // Carry the list coupon's state over to the fetched details
                    coupon.detailsViewed = true;
                    Coupon sourceCoupon = this.coupon;
                    coupon.status = sourceCoupon.status;
                    coupon.setSavingsText(sourceCoupon.getSavingsText());
                    coupon.title = sourceCoupon.title;
                    coupon.subtitle = sourceCoupon.subtitle;
                    coupon.setMessage(sourceCoupon.getMessage());
                    coupon.couponApplied = sourceCoupon.couponApplied;
                    coupon.setValidity(sourceCoupon.getValidity());
                    coupon.applicableItems = sourceCoupon.applicableItems;
                    int position = this.position;
                    EventTracker.trackCouponClick("coupon_see_details_click", sourceCoupon, position, "productpage");
                    CouponDetailsDialog.Factory.INSTANCE.newInstance(coupon, Action.Source.PDP.INSTANCE, position).show(productDescriptionFragment.getParentFragmentManager(), (String) null);
                }
            } else if (result instanceof Result.Loading) {
                productDescriptionFragment.showLoading();
            } else {
                String message = ((Result.Failure) result).getException().getMessage();
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(productDescriptionFragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
                // In this branch onComplete runs after the toast. In the success branch it runs
                // before the dialog work.
                productDescriptionFragment.onComplete();
            }
        }
    }

    public CouponObserver(ProductDescriptionFragment productDescriptionFragment, Coupon coupon, int position) {
        this.fragment = productDescriptionFragment;
        this.coupon = coupon;
        this.position = position;
    }
}
