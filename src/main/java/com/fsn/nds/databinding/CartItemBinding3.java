/*
 * An abstract data-binding base for the horizontal cart product card. A subclass passes 28 views
 * to the constructor, which stores each one in a public final field for ProductCardView to read.
 * inflate goes through DataBindingUtil, which builds the generated subclass for
 * cart_v3_layout_simple_horiz_product_card and returns it typed as this base. Nothing is bound
 * here and no observable fields are registered, so the card's state is set directly on these
 * views.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.R;
import com.fsn.nds.app.widgets.PriceView;
import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the horizontal cart product card (cart_v3_layout_simple_horiz_product_card), named as
 * ProductCardView uses them; CartItemBindingImpl2 passes them in this order.
 */
public abstract class CartItemBinding3 extends ViewDataBinding {
  @NonNull public final View offerBackground;
  /**
   * AppCompatButton, while primaryActionButton and offerClickArea are plain Buttons; callers that
   * need AppCompat features can rely on them only here.
   */
  @NonNull public final AppCompatButton secondaryActionButton;
  /**
   * A FrameLayout, so the quick-view control is a container and any click listener goes on the
   * frame.
   */
  @NonNull public final FrameLayout quickViewButton;
  @NonNull public final Button primaryActionButton;
  @NonNull public final ImageView topRightAction;
  @NonNull public final Button offerClickArea;
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final ConstraintLayout priceRuleLayout;
  @NonNull public final TextView priceRuleText;
  /**
   * A ConstraintLayout Group; its visibility is applied to every offer view it references.
   */
  @NonNull public final Group offerLayout;
  @NonNull public final ImageView productImage;
  @NonNull public final ImageView offerIcon;
  /**
   * A Lottie loader for the amount area, next to amountText inside amountLayout.
   */
  @NonNull public final NykaaLottieAnimationLoader amountAnimation;
  @NonNull public final AppCompatImageView unavailableActionButton;
  @NonNull public final LinearLayout amountLayout;
  @NonNull public final LinearLayout llProductInfo;
  /**
   * The project's PriceView widget, so price formatting goes through its own API instead of a
   * TextView.
   */
  @NonNull public final PriceView priceView;
  @NonNull public final TextView deliveryText;
  @NonNull public final TextView amountText;
  @NonNull public final TextView policyText;
  @NonNull public final TextView exclusionText;
  /**
   * Despite its name this is a LinearLayout, so it has no setText; text is shown through its child
   * views.
   */
  @NonNull public final LinearLayout infoText;
  @NonNull public final TextView errorText;
  @NonNull public final MaterialTextView offerText;
  /**
   * A TimerTextView for the offer's time limit, beside offerText.
   */
  @NonNull public final TimerTextView offerTimer;
  @NonNull public final TextView sizeQuantityText;
  @NonNull public final TextView subTitleText;
  @NonNull public final TextView titleText;

  /**
   * A long positional list in which neighbouring parameters often share a type (TextViews,
   * ImageViews, ConstraintLayouts), so a wrong order in the subclass call still compiles and puts
   * views in the wrong fields.
   */
  public CartItemBinding3(Object _bindingComponent, View _root, View offerBackground,
      AppCompatButton secondaryActionButton, FrameLayout quickViewButton, Button primaryActionButton,
      ImageView topRightAction, Button offerClickArea, ConstraintLayout rootLayout,
      ConstraintLayout priceRuleLayout, TextView priceRuleText, Group offerLayout,
      ImageView productImage, ImageView offerIcon, NykaaLottieAnimationLoader amountAnimation,
      AppCompatImageView unavailableActionButton, LinearLayout amountLayout, LinearLayout llProductInfo,
      PriceView priceView, TextView deliveryText, TextView amountText, TextView policyText,
      TextView exclusionText, LinearLayout infoText, TextView errorText, MaterialTextView offerText,
      TimerTextView offerTimer, TextView sizeQuantityText, TextView subTitleText, TextView titleText) {
    // 0 local observable fields at this level.
    super(_bindingComponent, _root, 0);
    this.offerBackground = offerBackground;
    this.secondaryActionButton = secondaryActionButton;
    this.quickViewButton = quickViewButton;
    this.primaryActionButton = primaryActionButton;
    this.topRightAction = topRightAction;
    this.offerClickArea = offerClickArea;
    this.rootLayout = rootLayout;
    this.priceRuleLayout = priceRuleLayout;
    this.priceRuleText = priceRuleText;
    this.offerLayout = offerLayout;
    this.productImage = productImage;
    this.offerIcon = offerIcon;
    this.amountAnimation = amountAnimation;
    this.unavailableActionButton = unavailableActionButton;
    this.amountLayout = amountLayout;
    this.llProductInfo = llProductInfo;
    this.priceView = priceView;
    this.deliveryText = deliveryText;
    this.amountText = amountText;
    this.policyText = policyText;
    this.exclusionText = exclusionText;
    this.infoText = infoText;
    this.errorText = errorText;
    this.offerText = offerText;
    this.offerTimer = offerTimer;
    this.sizeQuantityText = sizeQuantityText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static CartItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null; attachToRoot decides whether the card is added to it.
    return DataBindingUtil.inflate(inflater, R.layout.cart_v3_layout_simple_horiz_product_card, root, attachToRoot);
  }
}
