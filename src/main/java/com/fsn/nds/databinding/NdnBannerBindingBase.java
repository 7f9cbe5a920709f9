/*
 * Data binding base for the cross-poll banner sheet. A subclass passes in the root and eleven
 * views. The constructor forwards the root to ViewDataBinding with no observed fields, then stores
 * each view in a final field. The views cover a card, image views, an install button, a shimmer
 * placeholder, a failure image, two text views and two frame containers.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

/**
 * Holds the cross-poll banner sheet's views as final fields, set once in constructor argument order.
 */
public abstract class NdnBannerBindingBase extends ViewDataBinding {
    // views
    public final CardView rootCard;
    public final DynamicHeightImageView bottomView;
    public final AppCompatImageView fashionImageView;
    public final AppCompatButton installNowButton;
    public final AppCompatImageView ivCross;
    /**
     * Shimmer container from the shimmer library; its effect runs while started and stops when
     * stopShimmer is called.
     */
    public final ShimmerFrameLayout ndnBannerShimmer;
    public final AppCompatImageView ndnFailedImageView;
    public final FrameLayout ndnView;
    public final AppCompatTextView subtitleCrossPoll;
    public final AppCompatTextView titleCrossPoll;
    public final FrameLayout topViewLayout;

    /**
     * Several parameters share a type, such as the three AppCompatImageViews and the two
     * FrameLayouts. The subclass must pass views in this exact order, or they land in the wrong
     * fields without a compile error.
     */
    public NdnBannerBindingBase(Object _bindingComponent, View _root
        , CardView rootCard
        , DynamicHeightImageView bottomView
        , AppCompatImageView fashionImageView
        , AppCompatButton installNowButton
        , AppCompatImageView ivCross
        , ShimmerFrameLayout ndnBannerShimmer
        , AppCompatImageView ndnFailedImageView
        , FrameLayout ndnView
        , AppCompatTextView subtitleCrossPoll
        , AppCompatTextView titleCrossPoll
        , FrameLayout topViewLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.rootCard = rootCard;
        this.bottomView = bottomView;
        this.fashionImageView = fashionImageView;
        this.installNowButton = installNowButton;
        this.ivCross = ivCross;
        this.ndnBannerShimmer = ndnBannerShimmer;
        this.ndnFailedImageView = ndnFailedImageView;
        this.ndnView = ndnView;
        this.subtitleCrossPoll = subtitleCrossPoll;
        this.titleCrossPoll = titleCrossPoll;
        this.topViewLayout = topViewLayout;
    }
}
