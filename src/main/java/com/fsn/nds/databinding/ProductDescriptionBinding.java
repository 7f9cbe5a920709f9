/*
 * Gives the review sheet's views as final fields, so callers reach them without lookups. A
 * subclass constructor supplies all thirteen views in one fixed order, and the root goes to
 * ViewDataBinding. There is no factory here, so instances come only from that subclass.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nds.app.modules.cart.v3.view.widget.quickview.QuickViewBannerView;
import com.fsn.nds.app.widgets.PriceView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the product review sheet binding: banner, rating shimmer, title, subtitle, rating texts, price and action. The subclass passes the views in.
 */
public abstract class ProductDescriptionBinding extends ViewDataBinding {
    public final QuickViewBannerView bannerView;
    public final Button primaryButton;
    public final LinearLayout reviewDetailsLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final PriceView priceView;
    public final View shimmerBackground;
    public final ShimmerFrameLayout ratingShimmer;
    public final Toolbar toolbar;
    public final TextView fewRatingText;
    public final TextView ratingText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final TextView totalReviewsText;

    /**
     * fewRatingText and ratingText are both TextViews, and subtitleText and titleText are both
     * MaterialTextViews. A MaterialTextView can also fill any TextView slot, so reordering these
     * five arguments compiles and stores the wrong text view.
     */
    public ProductDescriptionBinding(Object bindingComponent, View root, QuickViewBannerView bannerView, Button primaryButton, LinearLayout reviewDetailsLayout, CoordinatorLayout coordinatorLayout, PriceView priceView, View shimmerBackground, ShimmerFrameLayout ratingShimmer, Toolbar toolbar, TextView fewRatingText, TextView ratingText, MaterialTextView subtitleText, MaterialTextView titleText, TextView totalReviewsText) {
        // A count of 0 local fields means no observable data is tracked by this binding.
        super(bindingComponent, root, 0);
        this.bannerView = bannerView;
        this.primaryButton = primaryButton;
        this.reviewDetailsLayout = reviewDetailsLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.priceView = priceView;
        this.shimmerBackground = shimmerBackground;
        this.ratingShimmer = ratingShimmer;
        this.toolbar = toolbar;
        this.fewRatingText = fewRatingText;
        this.ratingText = ratingText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.totalReviewsText = totalReviewsText;
    }
}
