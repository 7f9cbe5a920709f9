/*
 * Holds typed references to the views of a feed carousel item: two banner containers, their titles
 * and call-to-action texts, a subtitle, an image view and a video player. Six of the ten fields
 * are @Nullable and need a null check before use; the other four are @NonNull. The constructor
 * assigns each argument once and keeps no other state.
 */
package com.evleno.explore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.view.widget.ExploreTextView;
import com.evleno.explore.view.widget.ExploreVideoPlayer;

public abstract class FeedCarouselBaseBinding extends ViewDataBinding {

    /**
     * FeedCarouselBinding fills this from the bannerDescription1 view.
     */
    @Nullable
    public final ConstraintLayout banner1Container;
    /**
     * FeedCarouselBinding fills this from the bannerDescription2 view.
     */
    @Nullable
    public final ConstraintLayout banner2Container;
    @Nullable
    public final ExploreTextView feedCarouselCta;
    @NonNull
    public final ExploreTextView feedCarouselCta2;
    @NonNull
    public final ImageView feedCarouselImageView;
    @Nullable
    public final ExploreTextView feedCarouselSubtitle;
    @NonNull
    public final ExploreTextView feedCarouselTitle;
    @NonNull
    public final ExploreTextView feedCarouselTitle2;
    @Nullable
    public final ExploreVideoPlayer feedCarouselVideoPlayer;
    /**
     * In FeedCarouselBinding this is the root view, slot 0.
     */
    @Nullable
    public final ConstraintLayout rootContainer;

    public FeedCarouselBaseBinding(Object _bindingComponent, View _root, ConstraintLayout banner1Container, ConstraintLayout banner2Container, ExploreTextView feedCarouselCta, ExploreTextView feedCarouselCta2, ImageView feedCarouselImageView, ExploreTextView feedCarouselSubtitle, ExploreTextView feedCarouselTitle, ExploreTextView feedCarouselTitle2, ExploreVideoPlayer feedCarouselVideoPlayer, ConstraintLayout rootContainer) {
        // 0 local fields: no observable-field listeners are registered.
        super(_bindingComponent, _root, 0);
        this.banner1Container = banner1Container;
        this.banner2Container = banner2Container;
        this.feedCarouselCta = feedCarouselCta;
        this.feedCarouselCta2 = feedCarouselCta2;
        this.feedCarouselImageView = feedCarouselImageView;
        this.feedCarouselSubtitle = feedCarouselSubtitle;
        this.feedCarouselTitle = feedCarouselTitle;
        this.feedCarouselTitle2 = feedCarouselTitle2;
        this.feedCarouselVideoPlayer = feedCarouselVideoPlayer;
        this.rootContainer = rootContainer;
    }
}
