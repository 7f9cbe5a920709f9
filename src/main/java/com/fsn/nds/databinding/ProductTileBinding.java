/*
 * Gives the cart tile's 21 views as public final fields, each set once by a subclass through the
 * constructor. inflate builds the tile from its layout through DataBindingUtil. The super call
 * registers no observable data.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceViewV2;

/**
 * Views of the revamped cart product tile (cart_v4_layout_simple_horiz_product_card), named as
 * RevampProductCardView uses them; ProductTileBindingImpl passes them in this order.
 */
public abstract class ProductTileBinding extends ViewDataBinding {
  @NonNull public final FrameLayout quickViewIndicator;
  @NonNull public final ImageView btnTopRightAction;
  @NonNull public final ConstraintLayout rootLayout;
  /**
   * groupOffers is a ConstraintLayout Group. Setting its visibility applies to every view it
   * references in the layout, so that visibility can override the visibility set on one of those
   * views alone.
   */
  @NonNull public final Group groupOffers;
  @NonNull public final ImageView imgProduct;
  /**
   * imgPriceDrop has the Lottie loader type, unlike the ImageView fields around it.
   */
  @NonNull public final NykaaLottieAnimationLoader imgPriceDrop;
  @NonNull public final ImageView ivOffers;
  @NonNull public final LinearLayout layoutPriceDrop;
  @NonNull public final LinearLayout llImgQucickView;
  @NonNull public final PriceViewV2 priceView;
  /**
   * Eleven TextViews follow in a row, and the constructor binds them by position. An argument
   * moved within this run still compiles but lands in the wrong field.
   */
  @NonNull public final TextView tvProductOfferCount;
  @NonNull public final TextView tvProductOfferInfo;
  @NonNull public final TextView tvStockWarning;
  @NonNull public final TextView txtDeliveryStatus;
  @NonNull public final TextView txtDropPrice;
  @NonNull public final TextView txtEcomPolicy;
  @NonNull public final TextView txtExclusion;
  @NonNull public final TextView txtItemError;
  @NonNull public final TextView txtSizeQty;
  @NonNull public final TextView txtSubtitle;
  @NonNull public final TextView txtTitle;

  /**
   * The parameters follow the field order exactly: 21 views after the binding component and root.
   * For example, passing the title's view second to last would put it in txtSubtitle, so subtitle
   * text would appear in the title view.
   */
  public ProductTileBinding(Object _bindingComponent, View _root, FrameLayout quickViewIndicator,
      ImageView btnTopRightAction, ConstraintLayout rootLayout, Group groupOffers, ImageView imgProduct,
      NykaaLottieAnimationLoader imgPriceDrop, ImageView ivOffers, LinearLayout layoutPriceDrop,
      LinearLayout llImgQucickView, PriceViewV2 priceView, TextView tvProductOfferCount,
      TextView tvProductOfferInfo, TextView tvStockWarning, TextView txtDeliveryStatus,
      TextView txtDropPrice, TextView txtEcomPolicy, TextView txtExclusion, TextView txtItemError,
      TextView txtSizeQty, TextView txtSubtitle, TextView txtTitle) {
    super(_bindingComponent, _root, 0);
    this.quickViewIndicator = quickViewIndicator;
    this.btnTopRightAction = btnTopRightAction;
    this.rootLayout = rootLayout;
    this.groupOffers = groupOffers;
    this.imgProduct = imgProduct;
    this.imgPriceDrop = imgPriceDrop;
    this.ivOffers = ivOffers;
    this.layoutPriceDrop = layoutPriceDrop;
    this.llImgQucickView = llImgQucickView;
    this.priceView = priceView;
    this.tvProductOfferCount = tvProductOfferCount;
    this.tvProductOfferInfo = tvProductOfferInfo;
    this.tvStockWarning = tvStockWarning;
    this.txtDeliveryStatus = txtDeliveryStatus;
    this.txtDropPrice = txtDropPrice;
    this.txtEcomPolicy = txtEcomPolicy;
    this.txtExclusion = txtExclusion;
    this.txtItemError = txtItemError;
    this.txtSizeQty = txtSizeQty;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  /**
   * The tile layout's generated binding is cast to ProductTileBinding on return. If attachToRoot
   * is true, the view is added to root at once; if false, the caller must add it.
   */
  @NonNull
  public static ProductTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.cart_v4_layout_simple_horiz_product_card, root, attachToRoot);
  }
}
