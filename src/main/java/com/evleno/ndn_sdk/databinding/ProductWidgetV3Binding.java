/*
 * Abstract data-binding class for a product tile layout that stores final, non-null references to
 * its views and one nullable listener. The constructor receives every view positionally, passes 0
 * observable local fields to ViewDataBinding and assigns each view once. Fields and parameters
 * both follow alphabetical order, so adding a view needs a field, a parameter in the same sorted
 * position and an assignment. The only abstract setter is setListener.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ProductWidgetV3Binding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_FLAGS = 0;

  /**
   * Nullable listener of the nested ViewBindingListener type from NdnProductWidgetV3; it is null
   * until assigned, and setListener is its declared entry point.
   */
  @Nullable
  public com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV3.ViewBindingListener mListener;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView avgRating;

  /**
   * Many of the containers are MaterialCardView instances from the Material Components library,
   * rather than plain layouts.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView banner;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView bannerImage;

  @NonNull
  public final com.google.android.material.card.MaterialCardView bottomTagCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView bottomTagText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView brandName;

  @NonNull
  public final com.google.android.material.card.MaterialCardView ctaLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView discountedPercent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView discountedPrice;

  @NonNull
  public final com.google.android.material.card.MaterialCardView innerBannerCard;

  /**
   * insideTagLayout is typed MaterialCardView, not a layout class.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView insideTagLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView insideTagText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mainCtaIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mainCtaText;

  /**
   * Three containers use LinearLayoutCompat, so their children are arranged in a single row or
   * column.
   */
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat middleContainer;

  @NonNull
  public final com.google.android.material.card.MaterialCardView overlay;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat parentLayout;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat priceLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView productMessage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView productName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView productOption;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView productOptionIcon;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat productOptionLayout;

  /**
   * productRating is a MaterialCardView, while ratingCount and avgRating are text views and
   * ratingStar is an image view.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView productRating;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ratingCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ratingStar;

  /**
   * strikeThroughPrice, discountedPrice and discountedPercent are three separate text views, and
   * this class sets none of their values.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView strikeThroughPrice;

  /**
   * Each top tag side has its own card, image and text views; the primary side's image field is
   * named topPrimaryTagImg and the secondary side's is topSecondaryTagIcon.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView topPrimaryTagCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView topPrimaryTagImg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView topPrimaryTagText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView topSecondaryTagCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView topSecondaryTagIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView topSecondaryTagText;

  /**
   * topTagLayout is the only FrameLayout here, so its children stack over one another instead of
   * lining up.
   */
  @NonNull
  public final android.widget.FrameLayout topTagLayout;

  /**
   * Both wishlist icons use NdnLottieAnimationView from the utility.lottie package rather than a
   * plain image view.
   */
  @NonNull
  public final com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView wishlistIcon;

  @NonNull
  public final com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView wishlistIconSecondary;

  @NonNull
  public final com.google.android.material.card.MaterialCardView wishlistLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView wishlistLayoutSecondary;

  /**
   * Thirty-eight views follow the root, in the same alphabetical order as the fields; swapping two
   * parameters of the same type still compiles but binds the wrong view.
   */
  public ProductWidgetV3Binding(Object _bindingComponent,
      View _root,
      androidx.appcompat.widget.AppCompatTextView avgRating,
      com.google.android.material.card.MaterialCardView banner,
      androidx.appcompat.widget.AppCompatImageView bannerImage,
      com.google.android.material.card.MaterialCardView bottomTagCard,
      androidx.appcompat.widget.AppCompatTextView bottomTagText,
      androidx.appcompat.widget.AppCompatTextView brandName,
      com.google.android.material.card.MaterialCardView ctaLayout,
      androidx.appcompat.widget.AppCompatTextView discountedPercent,
      androidx.appcompat.widget.AppCompatTextView discountedPrice,
      com.google.android.material.card.MaterialCardView innerBannerCard,
      com.google.android.material.card.MaterialCardView insideTagLayout,
      androidx.appcompat.widget.AppCompatTextView insideTagText,
      androidx.appcompat.widget.AppCompatImageView mainCtaIcon,
      androidx.appcompat.widget.AppCompatTextView mainCtaText,
      androidx.appcompat.widget.LinearLayoutCompat middleContainer,
      com.google.android.material.card.MaterialCardView overlay,
      androidx.appcompat.widget.LinearLayoutCompat parentLayout,
      androidx.appcompat.widget.LinearLayoutCompat priceLayout,
      androidx.appcompat.widget.AppCompatTextView productMessage,
      androidx.appcompat.widget.AppCompatTextView productName,
      androidx.appcompat.widget.AppCompatTextView productOption,
      androidx.appcompat.widget.AppCompatImageView productOptionIcon,
      androidx.appcompat.widget.LinearLayoutCompat productOptionLayout,
      com.google.android.material.card.MaterialCardView productRating,
      androidx.appcompat.widget.AppCompatTextView ratingCount,
      androidx.appcompat.widget.AppCompatImageView ratingStar,
      androidx.appcompat.widget.AppCompatTextView strikeThroughPrice,
      com.google.android.material.card.MaterialCardView topPrimaryTagCard,
      androidx.appcompat.widget.AppCompatImageView topPrimaryTagImg,
      androidx.appcompat.widget.AppCompatTextView topPrimaryTagText,
      com.google.android.material.card.MaterialCardView topSecondaryTagCard,
      androidx.appcompat.widget.AppCompatImageView topSecondaryTagIcon,
      androidx.appcompat.widget.AppCompatTextView topSecondaryTagText,
      android.widget.FrameLayout topTagLayout,
      com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView wishlistIcon,
      com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView wishlistIconSecondary,
      com.google.android.material.card.MaterialCardView wishlistLayout,
      com.google.android.material.card.MaterialCardView wishlistLayoutSecondary) {
    // Passing 0 declares no observable local fields, so onFieldChange has no field ids to react
    // to.
    super(_bindingComponent, _root, 0);
        // The assignments run in the same alphabetical order, which makes a one-to-one check
        // against the parameter list straightforward.
        this.avgRating = avgRating;
        this.banner = banner;
        this.bannerImage = bannerImage;
        this.bottomTagCard = bottomTagCard;
        this.bottomTagText = bottomTagText;
        this.brandName = brandName;
        this.ctaLayout = ctaLayout;
        this.discountedPercent = discountedPercent;
        this.discountedPrice = discountedPrice;
        this.innerBannerCard = innerBannerCard;
        this.insideTagLayout = insideTagLayout;
        this.insideTagText = insideTagText;
        this.mainCtaIcon = mainCtaIcon;
        this.mainCtaText = mainCtaText;
        this.middleContainer = middleContainer;
        this.overlay = overlay;
        this.parentLayout = parentLayout;
        // This priceLayout is a LinearLayoutCompat, a different type from the field of the same
        // name in FashionProductWidgetV2Binding, which is a LinearLayout.
        this.priceLayout = priceLayout;
        this.productMessage = productMessage;
        this.productName = productName;
        this.productOption = productOption;
        this.productOptionIcon = productOptionIcon;
        this.productOptionLayout = productOptionLayout;
        this.productRating = productRating;
        this.ratingCount = ratingCount;
        this.ratingStar = ratingStar;
        this.strikeThroughPrice = strikeThroughPrice;
        // The tag views are assigned in card, image, text order for each side, matching the
        // parameters.
        this.topPrimaryTagCard = topPrimaryTagCard;
        this.topPrimaryTagImg = topPrimaryTagImg;
        this.topPrimaryTagText = topPrimaryTagText;
        this.topSecondaryTagCard = topSecondaryTagCard;
        this.topSecondaryTagIcon = topSecondaryTagIcon;
        this.topSecondaryTagText = topSecondaryTagText;
        this.topTagLayout = topTagLayout;
        // The primary and secondary wishlist icon and layout pairs are separate fields, so code
        // must update each pair independently.
        this.wishlistIcon = wishlistIcon;
        this.wishlistIconSecondary = wishlistIconSecondary;
        this.wishlistLayout = wishlistLayout;
        this.wishlistLayoutSecondary = wishlistLayoutSecondary;
    }

  /**
   * This method is abstract; a concrete subclass implements how the listener is stored and whether
   * setting it triggers a rebind.
   */
  public abstract void setListener(@Nullable com.evleno.ndn_sdk.ng.view.widget.NdnProductWidgetV3.ViewBindingListener listener);

}
