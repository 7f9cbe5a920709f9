package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds nineteen views as final public fields assigned once at construction; nothing is observed,
 * so the count passed up is 0.
 */
public abstract class ProductCardBindingBase extends ViewDataBinding {

    public final View dividerView;

    public final ColorOptionsView colorOptionsView;

    public final CardView cardView;

    public final CardView secondCardView;

    public final ImageView imageView;

    public final DynamicHeightImageView productImageView;

    public final ImageView badgeImageView;

    public final ConstraintLayout contentLayout;

    public final LinearLayout priceLayout;

    public final LinearLayout actionLayout;

    public final ConstraintLayout rootLayout;

    public final View separatorView;

    public final MaterialTextView titleView;

    public final MaterialTextView subtitleView;

    public final MaterialTextView priceView;

    public final MaterialTextView discountView;

    public final MaterialTextView ratingView;

    public final MaterialTextView badgeView;

    public final MaterialTextView ctaView;

    /**
     * Argument order must match the call site exactly: two CardViews, two ImageViews, two
     * ConstraintLayouts, two LinearLayouts, two plain Views and seven MaterialTextViews share
     * types, so a swap compiles and puts the wrong view in a field.
     */
    public ProductCardBindingBase(Object _bindingComponent, View _root, View dividerView, ColorOptionsView colorOptionsView, CardView cardView, CardView secondCardView, ImageView imageView, DynamicHeightImageView productImageView, ImageView badgeImageView, ConstraintLayout contentLayout, LinearLayout priceLayout, LinearLayout actionLayout, ConstraintLayout rootLayout, View separatorView, MaterialTextView titleView, MaterialTextView subtitleView, MaterialTextView priceView, MaterialTextView discountView, MaterialTextView ratingView, MaterialTextView badgeView, MaterialTextView ctaView) {
        super(_bindingComponent, _root, 0);
        this.dividerView = dividerView;
        this.colorOptionsView = colorOptionsView;
        this.cardView = cardView;
        this.secondCardView = secondCardView;
        this.imageView = imageView;
        this.productImageView = productImageView;
        this.badgeImageView = badgeImageView;
        this.contentLayout = contentLayout;
        this.priceLayout = priceLayout;
        this.actionLayout = actionLayout;
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.ratingView = ratingView;
        this.badgeView = badgeView;
        this.ctaView = ctaView;
    }
}
