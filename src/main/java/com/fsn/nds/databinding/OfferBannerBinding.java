/*
 * Data binding base whose subclass supplies the root and eight onboarding screen views: two
 * buttons, two skip text views, a carousel image, a progress frame, a media banner pager and a
 * terms text. The constructor passes the root to ViewDataBinding with zero observed fields and
 * stores each view once in a final field.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.bannerview.view.MediaBannerPagerView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of activity_onboarding (the onboarding screen), set once in constructor argument order.
 */
public abstract class OfferBannerBinding extends ViewDataBinding {
    // views
    public final Button loginButton;
    public final Button secondaryButton;
    public final MaterialTextView skipButton;
    public final MaterialTextView skipTextButton;
    public final DynamicHeightImageView carouselImage;
    public final FrameLayout progressView;
    public final MediaBannerPagerView bannerPager;
    public final MaterialTextView termsText;

    /**
     * The two Button parameters and the three MaterialTextView parameters can be swapped without a
     * compile error, so argument order decides which field gets which view.
     */
    public OfferBannerBinding(Object _bindingComponent, View _root
        , Button loginButton
        , Button secondaryButton
        , MaterialTextView skipButton
        , MaterialTextView skipTextButton
        , DynamicHeightImageView carouselImage
        , FrameLayout progressView
        , MediaBannerPagerView bannerPager
        , MaterialTextView termsText
        ) {
        super(_bindingComponent, _root, 0);
        this.loginButton = loginButton;
        this.secondaryButton = secondaryButton;
        this.skipButton = skipButton;
        this.skipTextButton = skipTextButton;
        this.carouselImage = carouselImage;
        this.progressView = progressView;
        this.bannerPager = bannerPager;
        this.termsText = termsText;
    }
}
