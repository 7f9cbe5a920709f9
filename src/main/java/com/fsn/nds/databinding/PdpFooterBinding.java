/*
 * Gives the product page footer's views as typed, final references, so callers can skip view
 * lookups. A concrete binding passes each view to the constructor, which gives the root to
 * ViewDataBinding and stores the rest. The static inflate builds that binding from the layout. No
 * observable data is tracked here.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.ActionAwareButton;
import com.fsn.nds.app.widgets.widget.FooterPriceView;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

/**
 * Holds the product page footer's views (add_to_bag_footer_layout) as final fields, set once in
 * constructor argument order.
 */
public abstract class PdpFooterBinding extends ViewDataBinding {
    // views
    public final ActionAwareButton ctaButton;
    public final NFEdittext emailAddress;
    public final View emptyView;
    public final NykaaLottieAnimationLoader loaderAddToBag;
    /**
     * loaderAddToBag and notifiedLottie have the same type, so swapping their constructor
     * arguments still compiles but stores each view in the other field. Keep the argument order
     * the same as the field order.
     */
    public final NykaaLottieAnimationLoader notifiedLottie;
    public final TextView notifyMeMsg;
    public final LinearLayout notifyMeMsgContainer;
    public final ConstraintLayout rootLayout;
    public final FooterPriceView priceViewV1;

    public PdpFooterBinding(Object _bindingComponent, View _root
        , ActionAwareButton ctaButton
        , NFEdittext emailAddress
        , View emptyView
        , NykaaLottieAnimationLoader loaderAddToBag
        , NykaaLottieAnimationLoader notifiedLottie
        , TextView notifyMeMsg
        , LinearLayout notifyMeMsgContainer
        , ConstraintLayout rootLayout
        , FooterPriceView priceViewV1
        ) {
        // A localFieldCount of 0 means this binding watches no observable objects for changes.
        super(_bindingComponent, _root, 0);
        this.ctaButton = ctaButton;
        this.emailAddress = emailAddress;
        this.emptyView = emptyView;
        this.loaderAddToBag = loaderAddToBag;
        this.notifiedLottie = notifiedLottie;
        this.notifyMeMsg = notifyMeMsg;
        this.notifyMeMsgContainer = notifyMeMsgContainer;
        this.rootLayout = rootLayout;
        this.priceViewV1 = priceViewV1;
    }

    /**
     * DataBindingUtil returns whatever binding the layout generates, and the cast to
     * PdpFooterBinding happens on return. That cast throws ClassCastException if the binding is
     * not a subclass. When attachToRoot is false, root only supplies layout params.
     */
    @NonNull
    public static PdpFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.add_to_bag_footer_layout, root, attachToRoot);
    }
}
