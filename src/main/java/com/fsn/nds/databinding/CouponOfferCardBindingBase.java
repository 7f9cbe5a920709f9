/*
 * Gives offer card code typed handles to the card's views, including a countdown timer view plus a
 * Group and a Barrier that shape the coupon area. DataBindingUtil inflates the layout and builds
 * the concrete subclass, which passes the views to the constructor; callers then fill and toggle
 * the fields directly.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the product page offer card's views (list_item_pdp_offer_v2) as final fields, set once in constructor argument order.
 */
public abstract class CouponOfferCardBindingBase extends ViewDataBinding {
    // views
    public final View offerContainer;
    /**
     * A Barrier has no content of its own; it sits at the furthest edge of the views it
     * references, so other views can be laid out past that block whatever its width.
     */
    public final Barrier couponMarginLayout;
    public final Button btnOfferAction;
    public final View couponActionView;
    /**
     * Setting this Group's visibility applies to every view it references, so those parts show or
     * hide together.
     */
    public final Group couponGroup;
    public final ImageView imgOffer;
    public final MaterialTextView txtDeltaCouponCode;
    public final TextView txtCouponCode;
    public final TextView txtDeltaMsg;
    public final TimerTextView timerExpiry;
    public final MaterialTextView txtOfferDescription;
    public final MaterialTextView txtOfferTitle;

    /**
     * Views arrive positionally in this fixed order; the adjacent MaterialTextView and TextView
     * arguments can be swapped without a compile error.
     */
    public CouponOfferCardBindingBase(Object _bindingComponent, View _root
        , View offerContainer
        , Barrier couponMarginLayout
        , Button btnOfferAction
        , View couponActionView
        , Group couponGroup
        , ImageView imgOffer
        , MaterialTextView txtDeltaCouponCode
        , TextView txtCouponCode
        , TextView txtDeltaMsg
        , TimerTextView timerExpiry
        , MaterialTextView txtOfferDescription
        , MaterialTextView txtOfferTitle
        ) {
        super(_bindingComponent, _root, 0);
        this.offerContainer = offerContainer;
        this.couponMarginLayout = couponMarginLayout;
        this.btnOfferAction = btnOfferAction;
        this.couponActionView = couponActionView;
        this.couponGroup = couponGroup;
        this.imgOffer = imgOffer;
        this.txtDeltaCouponCode = txtDeltaCouponCode;
        this.txtCouponCode = txtCouponCode;
        this.txtDeltaMsg = txtDeltaMsg;
        this.timerExpiry = timerExpiry;
        this.txtOfferDescription = txtOfferDescription;
        this.txtOfferTitle = txtOfferTitle;
    }

    @NonNull
    public static CouponOfferCardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Creates the generated subclass, not this abstract type, and casts it by inference to
        // this base.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_pdp_offer_v2, root, attachToRoot);
    }
}
