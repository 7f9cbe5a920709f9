/*
 * Declares the view fields of the express checkout layout and a static inflate that builds it
 * through data binding. The constructor copies each argument into its matching final field with no
 * lookup or null check. It registers zero local field observers, so this base watches no
 * observable data itself. Of its two variables, processing has a getter and an abstract setter
 * left to the concrete binding, while mShippingAddress is a bare public field. Callers reach the
 * views through these fields after inflate returns.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nykaa.swatch.lottie.NykaaLottieAnimationLoader;
import com.fsn.payments.R;
import com.fsn.payments.expressCheckout.quickPay.data.ExpressShippingAddress;
import com.fsn.payments.expressCheckout.quickPay.presentation.SwipeToPayButton;

/**
 * Base for the express checkout layout (fragment_quick_pay): its views and two variables, processing and the
 * shipping address. ExpressAddressBindingImpl is the concrete binding that the mapper creates.
 */
public abstract class ExpressCheckoutBaseBinding extends ViewDataBinding {
    public final AppCompatButton actionBtn;
    public final AppCompatTextView addressFirstLine;
    public final AppCompatImageView addressImage;
    public final AppCompatTextView addressTag;
    public final AppCompatImageView badgeIcon;
    /**
     * ConstraintLayout Barrier helpers take their position from the views they reference and draw
     * nothing, so they need no binding code.
     */
    public final Barrier barrierBelowPaymentIcon;
    public final Barrier barrierBelowWalletIcon;
    /**
     * Custom swipe button from this module's quickPay presentation package, kept here as a typed
     * reference.
     */
    public final SwipeToPayButton btnSwipeToPay;
    public final AppCompatButton btnTapToPay;
    public final AppCompatTextView changeRecommendedPayment;
    public final AppCompatTextView changeWalletPayment;
    public final FrameLayout container;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * contentGroup shows or hides all of them at once.
     */
    public final Group contentGroup;
    public final ConstraintLayout contentLayout;
    /**
     * The three dividers are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View dividerBelowAddress;
    public final View dividerBelowTotalSaving;
    public final View dividerBelowWallet;
    public final AppCompatTextView etaText;
    public final AppCompatImageView infoIcon;
    public final AppCompatTextView itemsTxt;
    public final AppCompatImageView ivEddIcon;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView nykaaWalletTxt;
    public final AppCompatTextView priceText;
    public final View recommendedPaymentBackground;
    /**
     * Same Group rule as contentGroup: the visibility set here spreads to every recommended
     * payment view it lists.
     */
    public final Group recommendedPaymentGroup;
    public final AppCompatImageView recommendedPaymentImage;
    public final AppCompatTextView recommendedPaymentSubTitle;
    public final AppCompatTextView recommendedPaymentTag;
    public final AppCompatTextView recommendedPaymentTitle;
    /**
     * ShimmerFrameLayout draws an animated shimmer over its children while its shimmer is running.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView textQuickPay;
    /**
     * SwitchCompat is a two-state toggle, and this class binds nothing to its checked state.
     */
    public final SwitchCompat toggleBtn;
    public final AppCompatTextView tvEdd;
    public final AppCompatTextView tvOfferAmount;
    public final AppCompatTextView tvOfferText;
    public final AppCompatTextView tvRbiText;
    public final NykaaLottieAnimationLoader twinkleLottie;
    public final AppCompatTextView walletBalanceTxt;
    /**
     * Group for the wallet views, whose visibility overrides that of each view it references.
     */
    public final Group walletGroup;
    public final AppCompatImageView walletImage;
    public final AppCompatTextView walletTag;

    /**
     * Defaults to false. It is public, so it can be read or written directly as well as through
     * getProcessing and the concrete setProcessing.
     */
    public boolean mProcessing;

    /**
     * Defaults to null and has no accessor here. It holds whatever address object was last
     * assigned.
     */
    public ExpressShippingAddress mShippingAddress;

    public ExpressCheckoutBaseBinding(Object _bindingComponent, View _root,
        AppCompatButton actionBtn,
        AppCompatTextView addressFirstLine,
        AppCompatImageView addressImage,
        AppCompatTextView addressTag,
        AppCompatImageView badgeIcon,
        Barrier barrierBelowPaymentIcon,
        Barrier barrierBelowWalletIcon,
        SwipeToPayButton btnSwipeToPay,
        AppCompatButton btnTapToPay,
        AppCompatTextView changeRecommendedPayment,
        AppCompatTextView changeWalletPayment,
        FrameLayout container,
        Group contentGroup,
        ConstraintLayout contentLayout,
        View dividerBelowAddress,
        View dividerBelowTotalSaving,
        View dividerBelowWallet,
        AppCompatTextView etaText,
        AppCompatImageView infoIcon,
        AppCompatTextView itemsTxt,
        AppCompatImageView ivEddIcon,
        AppCompatImageView logoImage,
        AppCompatTextView nykaaWalletTxt,
        AppCompatTextView priceText,
        View recommendedPaymentBackground,
        Group recommendedPaymentGroup,
        AppCompatImageView recommendedPaymentImage,
        AppCompatTextView recommendedPaymentSubTitle,
        AppCompatTextView recommendedPaymentTag,
        AppCompatTextView recommendedPaymentTitle,
        ShimmerFrameLayout shimmerLayout,
        AppCompatTextView subtitleText,
        AppCompatTextView textQuickPay,
        SwitchCompat toggleBtn,
        AppCompatTextView tvEdd,
        AppCompatTextView tvOfferAmount,
        AppCompatTextView tvOfferText,
        AppCompatTextView tvRbiText,
        NykaaLottieAnimationLoader twinkleLottie,
        AppCompatTextView walletBalanceTxt,
        Group walletGroup,
        AppCompatImageView walletImage,
        AppCompatTextView walletTag) {
        super(_bindingComponent, _root, 0);
        this.actionBtn = actionBtn;
        this.addressFirstLine = addressFirstLine;
        this.addressImage = addressImage;
        this.addressTag = addressTag;
        this.badgeIcon = badgeIcon;
        this.barrierBelowPaymentIcon = barrierBelowPaymentIcon;
        this.barrierBelowWalletIcon = barrierBelowWalletIcon;
        this.btnSwipeToPay = btnSwipeToPay;
        this.btnTapToPay = btnTapToPay;
        this.changeRecommendedPayment = changeRecommendedPayment;
        this.changeWalletPayment = changeWalletPayment;
        this.container = container;
        this.contentGroup = contentGroup;
        this.contentLayout = contentLayout;
        this.dividerBelowAddress = dividerBelowAddress;
        this.dividerBelowTotalSaving = dividerBelowTotalSaving;
        this.dividerBelowWallet = dividerBelowWallet;
        this.etaText = etaText;
        this.infoIcon = infoIcon;
        this.itemsTxt = itemsTxt;
        this.ivEddIcon = ivEddIcon;
        this.logoImage = logoImage;
        this.nykaaWalletTxt = nykaaWalletTxt;
        this.priceText = priceText;
        this.recommendedPaymentBackground = recommendedPaymentBackground;
        this.recommendedPaymentGroup = recommendedPaymentGroup;
        this.recommendedPaymentImage = recommendedPaymentImage;
        this.recommendedPaymentSubTitle = recommendedPaymentSubTitle;
        this.recommendedPaymentTag = recommendedPaymentTag;
        this.recommendedPaymentTitle = recommendedPaymentTitle;
        this.shimmerLayout = shimmerLayout;
        this.subtitleText = subtitleText;
        this.textQuickPay = textQuickPay;
        this.toggleBtn = toggleBtn;
        this.tvEdd = tvEdd;
        this.tvOfferAmount = tvOfferAmount;
        this.tvOfferText = tvOfferText;
        this.tvRbiText = tvRbiText;
        this.twinkleLottie = twinkleLottie;
        this.walletBalanceTxt = walletBalanceTxt;
        this.walletGroup = walletGroup;
        this.walletImage = walletImage;
        this.walletTag = walletTag;
    }

    /**
     * Reads the field directly, so it reflects the latest value whether it came from setProcessing
     * or from direct assignment.
     */
    public boolean getProcessing() {
        return mProcessing;
    }

    /**
     * Abstract, so storing the flag and scheduling any rebind happen in the concrete binding.
     */
    public abstract void setProcessing(boolean processing);

    /**
     * Inflates fragment_quick_pay with the default binding component and returns the binding that
     * the data binding mapper pairs with that layout, cast to this base. With attachToRoot true
     * the inflated view is added to root. With a null root, no layout params from it are applied
     * to the inflated view.
     */
    @NonNull
    public static ExpressCheckoutBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quick_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
