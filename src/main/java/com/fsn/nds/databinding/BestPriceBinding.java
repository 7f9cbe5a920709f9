/*
 * Abstract binding that holds typed, final references to a layout's views: buttons, images,
 * containers, a loader, and an included price block bound through PdpContentBinding. A concrete
 * subclass resolves each view and passes it to the constructor, which copies them into the fields.
 * offerStrip is the one field the constructor looks up itself, by id on the root. The class binds
 * no expressions of its own.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader;
import com.fsn.nds.app.widgets.ActionAwareButton;
import com.fsn.nds.app.widgets.widget.BestPriceWidget;

public abstract class BestPriceBinding extends ViewDataBinding {

  @NonNull
  public final BestPriceWidget bestPriceWidget;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ActionAwareButton primaryButton;

  @NonNull
  public final ActionAwareButton secondaryButton;

  @NonNull
  public final View divider;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final PdpContentBinding priceBlock;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View scrim;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final NykaaLottieAnimationLoader loader;

  /** The product page's top offer strip, reached by id (not bound by slot). */
  public final android.widget.FrameLayout offerStrip;

  public static final int bindingFlags = 0;


  /**
   * Arguments arrive in the field order declared above. For priceBlock the caller passes the
   * included layout's binding, not its root view.
   */
  public BestPriceBinding(Object _bindingComponent, View _root, BestPriceWidget bestPriceWidget,
      ImageView imageView, ActionAwareButton primaryButton, ActionAwareButton secondaryButton,
      View divider, Group group, ImageView closeImage, LinearLayout bottomBar,
      PdpContentBinding priceBlock, CoordinatorLayout coordinatorLayout, View overlay,
      TextView titleText, View scrim, LinearLayout contentContainer, LinearLayout footerContainer,
      View footerDivider, NykaaLottieAnimationLoader loader) {
    // The third argument is the number of local observable fields the base class tracks for this
    // binding, so one slot is reserved here.
    super(_bindingComponent, _root, 1);
    this.bestPriceWidget = bestPriceWidget;
    this.imageView = imageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.group = group;
    this.closeImage = closeImage;
    this.bottomBar = bottomBar;
    this.priceBlock = priceBlock;
    this.coordinatorLayout = coordinatorLayout;
    this.overlay = overlay;
    this.titleText = titleText;
    this.scrim = scrim;
    this.contentContainer = contentContainer;
    this.footerContainer = footerContainer;
    this.footerDivider = footerDivider;
    this.loader = loader;
    // findViewById searches _root's tree, so offerStrip is null when no view there carries that
    // id. It is also the only view field without @NonNull.
    this.offerStrip = _root.findViewById(com.fsn.nds.R.id.offer_strip);
  }

}
