/*
 * An abstract data-binding base for the cart screen. A subclass locates the 27 views and passes
 * them to the constructor, which stores each one in a public final field for the cart code to use
 * directly. Nothing is inflated or bound here, and no observable fields are declared, so all
 * binding logic sits in the subclass. The fields cover the collapsing app bar, the checkout and
 * bottom bars, the savings and timer rows, the progress and error states and the cart message bar.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.app.widgets.MultiTargetCoordinatorLayout;
import com.fsn.nds.app.widgets.ShimmerTextView;
import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of activity_cart_v3: the cart screen's app bar, bottom bar, savings and timer
 * views and its message bar. The parameters follow the layout ids in alphabetical order.
 */
public abstract class CartActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout offersLayout;
    @NonNull
    public final Button proceedButton;
    @NonNull
    public final LinearLayout checkoutBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * A MultiTargetCoordinatorLayout, the project's CoordinatorLayout subclass, kept separate from
     * the plain CoordinatorLayout in scrollContent.
     */
    @NonNull
    public final MultiTargetCoordinatorLayout contentLayout;
    @NonNull
    public final FrameLayout couponLayout;
    @NonNull
    public final ConstraintLayout cartMessageLayout;
    @NonNull
    public final ConstraintLayout timerContainer;
    /**
     * A plain CoordinatorLayout, unlike contentLayout, which uses the project's subclass.
     */
    @NonNull
    public final CoordinatorLayout scrollContent;
    @NonNull
    public final AppCompatImageView clockIcon;
    @NonNull
    public final LinearLayout summaryContainer;
    @NonNull
    public final FrameLayout bottomBar;
    @NonNull
    public final LinearLayout savingsContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout errorView;
    /**
     * A Lottie loader from the image-loader library, so it plays an animation instead of showing a
     * static image.
     */
    @NonNull
    public final NykaaLottieAnimationLoader rippleView;
    @NonNull
    public final MaterialTextView savingsText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView savingsValueText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;
    /**
     * A TimerTextView, the same timer widget the offer rows use, shown inside timerContainer next
     * to clockIcon.
     */
    @NonNull
    public final TimerTextView timerView;
    /**
     * A ShimmerTextView; as AnimatorEndListener shows, its sweep repeats after a delay only while
     * its infiniteAnimationWithDelay flag is set.
     */
    @NonNull
    public final ShimmerTextView discountText;
    @NonNull
    public final TextView cartMessageAction;
    @NonNull
    public final TextView cartMessageText;
    /**
     * A separate TextView from priceText, so the two price texts must be updated independently.
     */
    @NonNull
    public final TextView legacyPriceText;

    /**
     * The parameters are positional and many share a type (several TextViews and LinearLayouts in
     * a row), so a call that swaps two of them still compiles and puts views in the wrong fields.
     */
    public CartActivityBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        AppBarLayout appBarLayout, LinearLayout offersLayout, Button proceedButton,
        LinearLayout checkoutBar, CollapsingToolbarLayout collapsingToolbar,
        MultiTargetCoordinatorLayout contentLayout, FrameLayout couponLayout,
        ConstraintLayout cartMessageLayout, ConstraintLayout timerContainer,
        CoordinatorLayout scrollContent, AppCompatImageView clockIcon, LinearLayout summaryContainer,
        FrameLayout bottomBar, LinearLayout savingsContainer, ProgressBar progressBar,
        RelativeLayout errorView, NykaaLottieAnimationLoader rippleView, MaterialTextView savingsText,
        Toolbar toolbar, TextView savingsValueText, TextView priceText, TextView titleText,
        TimerTextView timerView, ShimmerTextView discountText, TextView cartMessageAction,
        TextView cartMessageText, TextView legacyPriceText) {
        // The 0 means no local observable fields are registered at this level.
        super(_bindingComponent, _root, 0);
        this.appBarLayout = appBarLayout;
        this.offersLayout = offersLayout;
        this.proceedButton = proceedButton;
        this.checkoutBar = checkoutBar;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.couponLayout = couponLayout;
        this.cartMessageLayout = cartMessageLayout;
        this.timerContainer = timerContainer;
        this.scrollContent = scrollContent;
        this.clockIcon = clockIcon;
        this.summaryContainer = summaryContainer;
        this.bottomBar = bottomBar;
        this.savingsContainer = savingsContainer;
        this.progressBar = progressBar;
        this.errorView = errorView;
        this.rippleView = rippleView;
        this.savingsText = savingsText;
        this.toolbar = toolbar;
        this.savingsValueText = savingsValueText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.timerView = timerView;
        this.discountText = discountText;
        this.cartMessageAction = cartMessageAction;
        this.cartMessageText = cartMessageText;
        this.legacyPriceText = legacyPriceText;
    }
}
