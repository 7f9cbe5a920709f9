/*
 * Holds the UPI request screen's views as public final fields: three step icons with their texts,
 * a heading, a countdown text with an animation, a cancel text and a nested toolbar binding. It
 * does no lookup, inflation or null checking of its own, so every view must already exist when the
 * constructor is called, and getRoot hands back the top ConstraintLayout.
 */
package com.fsn.payments.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.nykaa.swatch.lottie.NykaaLottieAnimationLoader;
import com.fsn.payments.R;

/** View binding of activity_payment_upi_request_v2.xml; UpiPaymentRequestActivityV2 looks its views up and builds it. */
public final class ActivityUpiRequestBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imgUpiStep1;
    @NonNull
    public final AppCompatImageView imgUpiStep2;
    @NonNull
    public final AppCompatImageView imgUpiStep3;
    @NonNull
    public final NykaaLottieAnimationLoader lottieUpiTimer;
    /**
     * This is a nested binding for the included toolbar layout rather than a view, so the
     * toolbar's own views are reached through it.
     */
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final AppCompatTextView tvCancelPayment;
    @NonNull
    public final AppCompatTextView tvCountDownTimer;
    @NonNull
    public final AppCompatTextView tvHeading;
    @NonNull
    public final AppCompatTextView tvUpiStep1;
    @NonNull
    public final AppCompatTextView tvUpiStep2;
    @NonNull
    public final AppCompatTextView tvUpiStep3;

    public ActivityUpiRequestBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgUpiStep1, @NonNull AppCompatImageView imgUpiStep2, @NonNull AppCompatImageView imgUpiStep3, @NonNull NykaaLottieAnimationLoader lottieUpiTimer, @NonNull ToolbarBinding toolbarLayout, @NonNull AppCompatTextView tvCancelPayment, @NonNull AppCompatTextView tvCountDownTimer, @NonNull AppCompatTextView tvHeading, @NonNull AppCompatTextView tvUpiStep1, @NonNull AppCompatTextView tvUpiStep2, @NonNull AppCompatTextView tvUpiStep3) {
        this.rootView = rootView;
        this.imgUpiStep1 = imgUpiStep1;
        this.imgUpiStep2 = imgUpiStep2;
        this.imgUpiStep3 = imgUpiStep3;
        this.lottieUpiTimer = lottieUpiTimer;
        this.toolbarLayout = toolbarLayout;
        this.tvCancelPayment = tvCancelPayment;
        this.tvCountDownTimer = tvCountDownTimer;
        this.tvHeading = tvHeading;
        this.tvUpiStep1 = tvUpiStep1;
        this.tvUpiStep2 = tvUpiStep2;
        this.tvUpiStep3 = tvUpiStep3;
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers get the concrete root without
     * a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
