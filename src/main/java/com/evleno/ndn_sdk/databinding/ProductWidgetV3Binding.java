package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract data binding for the V3 product widget; a concrete subclass implements setListener and
 * does the binding work.
 */
public abstract class ProductWidgetV3Binding extends androidx.databinding.ViewDataBinding {

  /**
   * Zero means no dirty-flag bits are set by default.
   */
  public static final int DEFAULT_FLAGS = 0;

  /**
   * Stays null until setListener supplies a handler.
   */
  @Nullable
  public com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV3.ViewBindingListener mListener;

  /**
   * Each view field is final and set exactly once by the constructor.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView addText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView addCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView sellerIcon;

  @NonNull
  public final com.google.android.material.card.MaterialCardView badgeCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView brandText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView colorText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView borderCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deliveryLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deliveryText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView deliveryCard;

  @NonNull
  public final com.google.android.material.card.MaterialCardView imageCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView discountText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView stockIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ratingText;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat footerRow;

  @NonNull
  public final com.google.android.material.card.MaterialCardView offerCard;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat priceRow;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat ratingRow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView reviewText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView sellerText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView sizeText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowImage;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat tagRow;

  @NonNull
  public final com.google.android.material.card.MaterialCardView overlayCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView stockText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView deliveryIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView ratingCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView sellerCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView badgeIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView priceText;

  @NonNull
  public final android.widget.FrameLayout badgeFrame;

  @NonNull
  public final com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView animationView;

  @NonNull
  public final com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView loaderView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView stockCard;

  @NonNull
  public final com.google.android.material.card.MaterialCardView wishlistCard;

  /**
   * Views are matched by position, not name. Many arguments share a type, so swapping two text
   * views or two cards still compiles and binds the wrong view.
   */
  public ProductWidgetV3Binding(Object _bindingComponent,
      View _root,
      androidx.appcompat.widget.AppCompatTextView addText,
      com.google.android.material.card.MaterialCardView addCard,
      androidx.appcompat.widget.AppCompatImageView sellerIcon,
      com.google.android.material.card.MaterialCardView badgeCard,
      androidx.appcompat.widget.AppCompatTextView brandText,
      androidx.appcompat.widget.AppCompatTextView colorText,
      com.google.android.material.card.MaterialCardView borderCard,
      androidx.appcompat.widget.AppCompatTextView deliveryLabel,
      androidx.appcompat.widget.AppCompatTextView deliveryText,
      com.google.android.material.card.MaterialCardView deliveryCard,
      com.google.android.material.card.MaterialCardView imageCard,
      androidx.appcompat.widget.AppCompatTextView discountText,
      androidx.appcompat.widget.AppCompatImageView stockIcon,
      androidx.appcompat.widget.AppCompatTextView ratingText,
      androidx.appcompat.widget.LinearLayoutCompat footerRow,
      com.google.android.material.card.MaterialCardView offerCard,
      androidx.appcompat.widget.LinearLayoutCompat priceRow,
      androidx.appcompat.widget.LinearLayoutCompat ratingRow,
      androidx.appcompat.widget.AppCompatTextView reviewText,
      androidx.appcompat.widget.AppCompatTextView sellerText,
      androidx.appcompat.widget.AppCompatTextView sizeText,
      androidx.appcompat.widget.AppCompatImageView arrowImage,
      androidx.appcompat.widget.LinearLayoutCompat tagRow,
      com.google.android.material.card.MaterialCardView overlayCard,
      androidx.appcompat.widget.AppCompatTextView stockText,
      androidx.appcompat.widget.AppCompatImageView deliveryIcon,
      androidx.appcompat.widget.AppCompatTextView subtitleText,
      com.google.android.material.card.MaterialCardView ratingCard,
      androidx.appcompat.widget.AppCompatImageView thumbnailImage,
      androidx.appcompat.widget.AppCompatTextView titleText,
      com.google.android.material.card.MaterialCardView sellerCard,
      androidx.appcompat.widget.AppCompatImageView badgeIcon,
      androidx.appcompat.widget.AppCompatTextView priceText,
      android.widget.FrameLayout badgeFrame,
      com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView animationView,
      com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView loaderView,
      com.google.android.material.card.MaterialCardView stockCard,
      com.google.android.material.card.MaterialCardView wishlistCard) {
    // The 0 tells ViewDataBinding this layout observes no local fields, so onFieldChange never has
    // fields to track.
    super(_bindingComponent, _root, 0);
        // Assignment order here has no effect; only the parameter positions matter to callers.
        this.addText = addText;
        this.addCard = addCard;
        this.sellerIcon = sellerIcon;
        this.badgeCard = badgeCard;
        this.brandText = brandText;
        this.colorText = colorText;
        this.borderCard = borderCard;
        this.deliveryLabel = deliveryLabel;
        this.deliveryText = deliveryText;
        this.deliveryCard = deliveryCard;
        this.imageCard = imageCard;
        this.discountText = discountText;
        this.stockIcon = stockIcon;
        this.ratingText = ratingText;
        this.footerRow = footerRow;
        this.offerCard = offerCard;
        this.priceRow = priceRow;
        this.ratingRow = ratingRow;
        this.reviewText = reviewText;
        this.sellerText = sellerText;
        this.sizeText = sizeText;
        this.arrowImage = arrowImage;
        this.tagRow = tagRow;
        this.overlayCard = overlayCard;
        this.stockText = stockText;
        this.deliveryIcon = deliveryIcon;
        this.subtitleText = subtitleText;
        this.ratingCard = ratingCard;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.sellerCard = sellerCard;
        this.badgeIcon = badgeIcon;
        this.priceText = priceText;
        this.badgeFrame = badgeFrame;
        this.animationView = animationView;
        this.loaderView = loaderView;
        this.stockCard = stockCard;
        this.wishlistCard = wishlistCard;
    }

  /**
   * A null listener is allowed and leaves the widget with no handler.
   */
  public abstract void setListener(@Nullable com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV3.ViewBindingListener listener);

}
