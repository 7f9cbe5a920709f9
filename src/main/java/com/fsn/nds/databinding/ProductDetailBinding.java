/*
 * Holds the views of a product-detail layout: a price-reveal area, title, price, discount,
 * delivery days, stamps, urgency tag, images, colour options and a shimmer loader. It declares no
 * variables or bind logic. A subclass finds the views and passes them to the constructor, which
 * only stores them in public final fields that callers use directly.
 */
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

public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final View bufferSpace;

  @NonNull
  public final ColorOptionsView colorOptionView;

  @NonNull
  public final ImageView imgSimilarProducts;

  @NonNull
  public final DynamicHeightImageView imgTipTile;

  @NonNull
  public final ImageView imgZoom;

  @NonNull
  public final ConstraintLayout layoutPriceReveal;

  @NonNull
  public final LinearLayout layoutTokenWrapper;

  @NonNull
  public final LinearLayout llProductDescContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View prIndicator;

  @NonNull
  public final ShimmerFrameLayout shimmerLoader;

  @NonNull
  public final MaterialTextView txtAdditionalDesc;

  @NonNull
  public final MaterialTextView txtEddDays;

  @NonNull
  public final MaterialTextView txtPrDiscount;

  @NonNull
  public final MaterialTextView txtPrPrice;

  @NonNull
  public final MaterialTextView txtPrTitle;

  @NonNull
  public final MaterialTextView txtStamps;

  @NonNull
  public final MaterialTextView txtUrgencyTag;

  /**
   * Parameters come in the same order as the fields. Several share a type (ImageView,
   * LinearLayout, ConstraintLayout, MaterialTextView), so swapping two of them would still compile
   * but put the wrong view in a field.
   */
  public ProductDetailBinding(Object _bindingComponent, View _root,
      View bufferSpace, ColorOptionsView colorOptionView, ImageView imgSimilarProducts,
      DynamicHeightImageView imgTipTile, ImageView imgZoom, ConstraintLayout layoutPriceReveal,
      LinearLayout layoutTokenWrapper, LinearLayout llProductDescContainer, ConstraintLayout rootLayout,
      View prIndicator, ShimmerFrameLayout shimmerLoader, MaterialTextView txtAdditionalDesc,
      MaterialTextView txtEddDays, MaterialTextView txtPrDiscount,
      MaterialTextView txtPrPrice, MaterialTextView txtPrTitle,
      MaterialTextView txtStamps, MaterialTextView txtUrgencyTag) {
    // Zero observable local fields, so ViewDataBinding registers no listeners for this binding.
    super(_bindingComponent, _root, 0);
    // Each argument is stored as given with no check, so the @NonNull on the fields depends on the
    // subclass passing real views.
    this.bufferSpace = bufferSpace;
    this.colorOptionView = colorOptionView;
    this.imgSimilarProducts = imgSimilarProducts;
    this.imgTipTile = imgTipTile;
    this.imgZoom = imgZoom;
    this.layoutPriceReveal = layoutPriceReveal;
    this.layoutTokenWrapper = layoutTokenWrapper;
    this.llProductDescContainer = llProductDescContainer;
    this.rootLayout = rootLayout;
    this.prIndicator = prIndicator;
    this.shimmerLoader = shimmerLoader;
    this.txtAdditionalDesc = txtAdditionalDesc;
    this.txtEddDays = txtEddDays;
    this.txtPrDiscount = txtPrDiscount;
    this.txtPrPrice = txtPrPrice;
    this.txtPrTitle = txtPrTitle;
    this.txtStamps = txtStamps;
    this.txtUrgencyTag = txtUrgencyTag;
  }
}
