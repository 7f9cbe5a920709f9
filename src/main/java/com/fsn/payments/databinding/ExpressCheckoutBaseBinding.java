package com.fsn.payments.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.swatch.lottie.NykaaLottieAnimationLoader;
import com.fsn.payments.expressCheckout.quickPay.data.ExpressShippingAddress;
import com.fsn.payments.expressCheckout.quickPay.presentation.SwipeToPayButton;

/**
 * Base for the express checkout layout: holds 38 views and two variables, isProcessing and the
 * shipping address.
 */
public abstract class ExpressCheckoutBaseBinding extends ViewDataBinding {
    public final AppCompatTextView textView1;
    public final AppCompatImageView imageView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    /**
     * Barriers and groups are ConstraintLayout helpers; a Group sets visibility for every view it
     * references.
     */
    public final Barrier barrier1;
    public final Barrier barrier2;
    public final SwipeToPayButton swipeToPayButton;
    public final AppCompatButton button;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final Group group1;
    public final View view1;
    public final View view2;
    public final View view3;
    public final FrameLayout container;
    public final AppCompatTextView textView7;
    public final AppCompatImageView imageView2;
    public final ConstraintLayout constraintLayout;
    public final AppCompatTextView textView8;
    public final View view4;
    public final Group group2;
    public final AppCompatImageView imageView3;
    public final AppCompatTextView textView9;
    public final AppCompatTextView textView10;
    public final AppCompatTextView textView11;
    public final ShimmerFrameLayout shimmerLayout;
    public final AppCompatTextView textView12;
    public final SwitchCompat switchCompat;
    public final AppCompatTextView textView13;
    public final AppCompatTextView textView14;
    public final AppCompatTextView textView15;
    public final AppCompatTextView textView16;
    public final NykaaLottieAnimationLoader loadingAnimation;
    public final AppCompatTextView textView17;
    public final Group group3;
    public final AppCompatImageView imageView4;
    public final AppCompatTextView textView18;
    /**
     * Set through setIsProcessing, which the concrete subclass implements.
     */
    public boolean mIsProcessing;

    /**
     * No setter for this value is declared in this class.
     */
    public ExpressShippingAddress mShippingAddress;

    /**
     * Arguments are positional and many share a type, so a swapped pair still compiles; keep this
     * order aligned with the subclass call.
     */
    public ExpressCheckoutBaseBinding(Object _bindingComponent, View _root,
        AppCompatTextView textView1, AppCompatImageView imageView1, AppCompatTextView textView2,
        AppCompatTextView textView3, Barrier barrier1, Barrier barrier2,
        SwipeToPayButton swipeToPayButton, AppCompatButton button, AppCompatTextView textView4,
        AppCompatTextView textView5, AppCompatTextView textView6, Group group1, View view1,
        View view2, View view3, FrameLayout container, AppCompatTextView textView7,
        AppCompatImageView imageView2, ConstraintLayout constraintLayout,
        AppCompatTextView textView8, View view4, Group group2, AppCompatImageView imageView3,
        AppCompatTextView textView9, AppCompatTextView textView10, AppCompatTextView textView11,
        ShimmerFrameLayout shimmerLayout, AppCompatTextView textView12, SwitchCompat switchCompat,
        AppCompatTextView textView13, AppCompatTextView textView14, AppCompatTextView textView15,
        AppCompatTextView textView16, NykaaLottieAnimationLoader loadingAnimation,
        AppCompatTextView textView17, Group group3, AppCompatImageView imageView4,
        AppCompatTextView textView18) {
        // Zero observable slots: the base tracks no LiveData or observable for changes.
        super(_bindingComponent, _root, 0);
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.barrier1 = barrier1;
        this.barrier2 = barrier2;
        this.swipeToPayButton = swipeToPayButton;
        this.button = button;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.group1 = group1;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.container = container;
        this.textView7 = textView7;
        this.imageView2 = imageView2;
        this.constraintLayout = constraintLayout;
        this.textView8 = textView8;
        this.view4 = view4;
        this.group2 = group2;
        this.imageView3 = imageView3;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.shimmerLayout = shimmerLayout;
        this.textView12 = textView12;
        this.switchCompat = switchCompat;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.loadingAnimation = loadingAnimation;
        this.textView17 = textView17;
        this.group3 = group3;
        this.imageView4 = imageView4;
        this.textView18 = textView18;
    }

    public abstract void setIsProcessing(boolean isProcessing);
}
