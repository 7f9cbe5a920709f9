/*
 * Collects the results of a coupon-details request started from the coupon list and drives
 * CouponFragment from them. Loading shows the progress loader, failure calls onComplete, and
 * success calls onComplete and then opens the details dialog for the fetched coupon. The
 * constructor captures the tapped coupon, its list position and its source, which are reused when
 * the success arrives.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon;
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result;
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponDetailsDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CouponActionCollector implements FlowCollector {
    public final CouponFragment fragment;
    public final Action.Source source;
    public final Coupon selectedCoupon;
    public final int position;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Result types other than Loading, Failure and Success are ignored, and Unit.INSTANCE is
        // returned in every case.
        Result result = (Result) obj;
        if (result instanceof Result.Loading) {
            CouponFragment couponFragment = this.fragment;
            int i = CouponFragment.DEFAULT_INDEX;
            couponFragment.progressLoader.show();
        } else if (result instanceof Result.Failure) {
            this.fragment.onComplete();
        } else if (result instanceof Result.Success) {
            this.fragment.onComplete();
            // The fetched coupon takes the tapped list item's applied state, eligibility,
            // position, texts, tag, expansion and saved amount, so the dialog shows them as they
            // were in the list.
            Coupon coupon = (Coupon) ((Result.Success) result).result;
            coupon.appliedState = this.selectedCoupon.appliedState;
            coupon.eligibility = this.selectedCoupon.eligibility;
            coupon.listPosition = this.selectedCoupon.listPosition;
            coupon.setOfferText(this.selectedCoupon.getOfferText());
            coupon.setSubtitle(this.selectedCoupon.getSubtitle());
            coupon.setValidity(this.selectedCoupon.getValidity());
            coupon.expanded = this.selectedCoupon.expanded;
            coupon.setTerms(this.selectedCoupon.getTerms());
            coupon.setTag(this.selectedCoupon.getTag());
            coupon.listPosition = this.selectedCoupon.listPosition;
            coupon.savedAmount = this.selectedCoupon.savedAmount;
            Coupon coupon2 = (Coupon) ((Result.Success) result).result;
            // Tracking uses the position handed to the constructor, not the coupon's listPosition
            // field.
            EventTracker.trackCouponSeeDetailsClick("coupon_see_details_click", coupon2, this.position, "couponpage");
            CouponDetailsDialog newInstance = CouponDetailsDialog.Factory.newInstance(coupon2, this.source, -1);
            newInstance.show(this.fragment.getParentFragmentManager(), (String) null);
        }
        return Unit.INSTANCE;
    }

    public CouponActionCollector(int i, Action.Source source, Coupon coupon, CouponFragment couponFragment) {
        this.fragment = couponFragment;
        this.source = source;
        this.selectedCoupon = coupon;
        this.position = i;
    }
}
