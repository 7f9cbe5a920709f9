package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.app.widgets.coloroptionsplp.ColorOptionsView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract holder that exposes each view of the product detail layout as a final, non-null field.
 * A subclass finds the views and hands them to this constructor.
 */
public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final View overlayView;

  @NonNull
  public final ColorOptionsView colorOptions;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final DynamicHeightImageView productImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView originalPriceText;

  @NonNull
  public final MaterialTextView discountText;

  @NonNull
  public final MaterialTextView ratingText;

  @NonNull
  public final MaterialTextView stockText;

  /**
   * Several parameters share a type (ImageView, LinearLayout, ConstraintLayout, View,
   * MaterialTextView). A subclass that passes two of them in the wrong order still compiles, but
   * it binds the wrong view to the field.
   */
  public ProductDetailBinding(Object _bindingComponent, View _root,
      View overlayView, ColorOptionsView colorOptions, ImageView iconImage,
      DynamicHeightImageView productImage, ImageView badgeImage, ConstraintLayout priceContainer,
      LinearLayout priceRow, LinearLayout detailRow, ConstraintLayout infoContainer,
      View separatorView, ShimmerFrameLayout shimmerLayout, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView priceText,
      MaterialTextView originalPriceText, MaterialTextView discountText,
      MaterialTextView ratingText, MaterialTextView stockText) {
    // The 0 means no observable fields are tracked, so nothing here reacts to field changes.
    super(_bindingComponent, _root, 0);
    this.overlayView = overlayView;
    this.colorOptions = colorOptions;
    this.iconImage = iconImage;
    this.productImage = productImage;
    this.badgeImage = badgeImage;
    this.priceContainer = priceContainer;
    this.priceRow = priceRow;
    this.detailRow = detailRow;
    this.infoContainer = infoContainer;
    this.separatorView = separatorView;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.stockText = stockText;
  }
}
