/*
 * Abstract data-binding class for a fashion product tile layout. It holds nullable binding
 * variables (product data, configuration, counts, flags and a listener) that abstract setters fill
 * in, plus final, non-null references to every view, each set once by the constructor. The static
 * inflate method inflates the vertical layout through ViewDataBinding.inflateInternal and returns
 * the binding that data binding creates for that layout. Callers then call the setters so that
 * later bindings see the values.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FashionProductWidgetV2Binding extends androidx.databinding.ViewDataBinding {

  /**
   * The field types do not follow the field names: productInfo is a ProductTile, productDetail is
   * a WidgetConfig and widgetConfig is a WidgetModel, so match each setter to its field by type.
   */
  @Nullable
  public com.evleno.ndn_sdk.server_response.ProductTile productInfo;

  @Nullable
  public com.evleno.ndn_sdk.server_response.WidgetConfig productDetail;

  @Nullable
  public com.evleno.ndn_sdk.server_response.WidgetModel widgetConfig;

  /**
   * This is a boxed Integer so that null can mean "not set"; unboxing a null value into an int
   * would throw a NullPointerException.
   */
  @Nullable
  public java.lang.Integer pageIndex;

  /**
   * itemCount is stored alongside pageIndex, and both are boxed, so a missing value is null rather
   * than 0.
   */
  @Nullable
  public java.lang.Integer itemCount;

  /**
   * The Boolean flags are boxed and nullable, so readers must handle null as well as true and
   * false.
   */
  @Nullable
  public java.lang.Boolean sponsored;

  @Nullable
  public java.lang.Boolean highlighted;

  /**
   * rank and position are separate nullable Integers, and each one has its own setter.
   */
  @Nullable
  public java.lang.Integer rank;

  @Nullable
  public java.lang.Integer position;

  /**
   * The view references are final and non-null; each is assigned exactly once in the constructor
   * and is never replaced afterwards.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView actionText;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView badgeText;

  @NonNull
  public final android.widget.ImageView brandIcon;

  @NonNull
  public final android.widget.LinearLayout brandLayout;

  @NonNull
  public final android.widget.TextView brandLabel;

  @NonNull
  public final android.widget.TextView brandText;

  @NonNull
  public final android.widget.TextView bodyText;

  @NonNull
  public final android.widget.ImageView arrowImage;

  @NonNull
  public final android.widget.LinearLayout bottomLayout;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.RelativeLayout footerLayout;

  @NonNull
  public final android.widget.ImageView logoImage;

  @NonNull
  public final android.widget.LinearLayout detailLayout;

  @NonNull
  public final android.widget.LinearLayout dataLayout;

  @NonNull
  public final android.widget.TextView sizeText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final android.widget.TextView priceText;

  /**
   * Several of the containers are CardView or MaterialCardView instances, so their corner and
   * elevation styling comes from those library classes.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.RelativeLayout actionLayout;

  @NonNull
  public final android.widget.LinearLayout hintLayout;

  @NonNull
  public final androidx.cardview.widget.CardView frameCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView countText;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.LinearLayout priceLayout;

  @NonNull
  public final android.widget.TextView captionText;

  @NonNull
  public final android.widget.LinearLayout rowLayout;

  @NonNull
  public final android.widget.RelativeLayout overlayLayout;

  @NonNull
  public final android.widget.LinearLayout ratingLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView chipText;

  @NonNull
  public final android.widget.TextView colorText;

  @NonNull
  public final android.widget.TextView hintText;

  @NonNull
  public final android.widget.TextView ratingText;

  @NonNull
  public final android.widget.ImageView ratingIcon;

  @NonNull
  public final android.widget.TextView ratingValue;

  @NonNull
  public final com.google.android.material.card.MaterialCardView tileCard;

  /**
   * Listener of the nested FashionBindingHandler type; it is null until it is set, normally
   * through setListener.
   */
  @Nullable
  public com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.FashionBindingHandler mListener;
  public static final int DEFAULT_FLAGS = 0;

  /**
   * The parameter order differs from the field declaration order, so each view must be passed in
   * the position this signature lists, not in field order.
   */
  public FashionProductWidgetV2Binding(Object _bindingComponent, View _root,
      android.widget.TextView titleText,
      android.widget.TextView subtitleText,
      androidx.cardview.widget.CardView cardView,
      android.widget.ImageView imageView,
      android.widget.TextView labelText,
      android.widget.TextView captionText,
      android.widget.LinearLayout rowLayout,
      android.widget.RelativeLayout overlayLayout,
      android.widget.TextView bodyText,
      android.widget.TextView priceText,
      androidx.cardview.widget.CardView frameCard,
      androidx.appcompat.widget.AppCompatTextView chipText,
      androidx.appcompat.widget.AppCompatTextView countText,
      androidx.appcompat.widget.AppCompatTextView badgeText,
      android.widget.RelativeLayout footerLayout,
      android.widget.LinearLayout contentLayout,
      androidx.constraintlayout.widget.Guideline guideline,
      com.google.android.material.card.MaterialCardView tileCard,
      android.widget.ImageView logoImage,
      androidx.appcompat.widget.AppCompatTextView actionText,
      android.widget.RelativeLayout actionLayout,
      android.widget.ImageView arrowImage,
      android.widget.TextView hintText,
      android.widget.LinearLayout hintLayout,
      android.view.View divider,
      android.widget.LinearLayout dataLayout,
      android.widget.LinearLayout detailLayout,
      android.widget.TextView sizeText,
      android.widget.TextView colorText,
      android.widget.TextView brandText,
      android.widget.LinearLayout brandLayout,
      android.widget.ImageView brandIcon,
      android.widget.TextView brandLabel,
      android.widget.LinearLayout ratingLayout,
      android.widget.TextView ratingText,
      android.widget.ImageView ratingIcon,
      android.widget.TextView ratingValue,
      android.widget.LinearLayout priceLayout,
      android.widget.LinearLayout bottomLayout) {
    // Passing 0 tells ViewDataBinding that no observable local fields are tracked, so field-change
    // callbacks have nothing to watch.
    super(_bindingComponent, _root, 0);
        // The assignments follow neither the parameter order nor the field order; each final view
        // field must be assigned exactly once, or the class will not compile.
        this.titleText = titleText;
        this.actionText = actionText;
        this.guideline = guideline;
        this.badgeText = badgeText;
        this.brandIcon = brandIcon;
        this.brandLayout = brandLayout;
        this.brandLabel = brandLabel;
        this.brandText = brandText;
        this.bodyText = bodyText;
        this.arrowImage = arrowImage;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.logoImage = logoImage;
        this.detailLayout = detailLayout;
        this.dataLayout = dataLayout;
        this.sizeText = sizeText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.priceText = priceText;
        this.cardView = cardView;
        this.imageView = imageView;
        this.actionLayout = actionLayout;
        this.hintLayout = hintLayout;
        this.frameCard = frameCard;
        this.countText = countText;
        this.divider = divider;
        this.priceLayout = priceLayout;
        this.captionText = captionText;
        this.rowLayout = rowLayout;
        this.overlayLayout = overlayLayout;
        this.ratingLayout = ratingLayout;
        this.chipText = chipText;
        this.colorText = colorText;
        this.hintText = hintText;
        this.ratingText = ratingText;
        this.ratingIcon = ratingIcon;
        this.ratingValue = ratingValue;
        this.tileCard = tileCard;
    }

  /**
   * The setters are abstract, so the concrete subclass decides how each value is stored and when a
   * rebind is requested.
   */
  public abstract void setWidgetConfig(@Nullable com.evleno.ndn_sdk.server_response.WidgetModel WidgetConfig);

  /**
   * The parameter type ProductTile matches the productInfo field.
   */
  public abstract void setProductInfo(@Nullable com.evleno.ndn_sdk.server_response.ProductTile ProductInfo);

  /**
   * The parameter type WidgetConfig matches productDetail, not widgetConfig.
   */
  public abstract void setProductDetail(@Nullable com.evleno.ndn_sdk.server_response.WidgetConfig ProductDetail);

  /**
   * pageIndex and itemCount are nullable Integers, and the annotation permits passing null.
   */
  public abstract void setPageIndex(@Nullable java.lang.Integer PageIndex);

  public abstract void setItemCount(@Nullable java.lang.Integer ItemCount);

  /**
   * The listener type is nested in NdnFashionProductWidgetV2, which ties this binding to that
   * widget class.
   */
  public abstract void setListener(@Nullable com.evleno.ndn_sdk.ng.view.widget.NdnFashionProductWidgetV2.FashionBindingHandler Listener);

  public abstract void setSponsored(@Nullable java.lang.Boolean Sponsored);

  public abstract void setRank(@Nullable java.lang.Integer Rank);

  /**
   * position is a nullable Integer like rank, so a null value must be checked before any
   * arithmetic is done with it.
   */
  public abstract void setPosition(@Nullable java.lang.Integer Position);

  /**
   * Inflates ndn_banner_v2_fashion_product_widget_vertical_layout and binds it through the default binding component.
   */
  public static FashionProductWidgetV2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters. The default component is used, so no custom binding component is
    // passed.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evleno.ndn_sdk.NdnResources.LayoutIds.ndn_banner_v2_fashion_product_widget_vertical_layout, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
