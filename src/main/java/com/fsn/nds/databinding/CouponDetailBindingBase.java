/*
 * Gives typed, final access to the twenty-one views of a screen built on a coordinator layout.
 * These include an app bar with a collapsing toolbar, a close icon, an image with an overlay, a
 * constraint content area, a RecyclerView, a loader, three buttons, and title, subtitle and
 * discount text. A concrete binding resolves each view from the inflated layout and passes all of
 * them to the constructor, which stores them in parameter order. The only data-bound state
 * declared here is a CouponDialogAdapter: the mutable mAdapter field plus the abstract setAdapter,
 * which each concrete binding must implement.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponDialogAdapter;
import com.fsn.nds.app.widgets.CustomButtonV2;
import com.fsn.nds.app.widgets.LoaderImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class CouponDetailBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final View background;

  public final AppBarLayout appBar;

  public final View divider;

  public final Button primaryButton;

  public final CustomButtonV2 ctaButton;

  public final Button secondaryButton;

  public final View shadow;

  public final CoordinatorLayout coordinator;

  public final ConstraintLayout content;

  public final AppCompatImageView closeIcon;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes the visibility of every
   * view the group references in the layout.
   */
  public final Group badgeGroup;

  public final ImageView image;

  public final View overlay;

  public final View separator;

  public final LinearLayout actionLayout;

  public final LoaderImageView loader;

  public final RecyclerView recyclerView;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView discountText;

  /**
   * Not final and not set by the constructor, so it stays null until an adapter is supplied.
   */
  public CouponDialogAdapter mAdapter;

  public CouponDetailBindingBase(Object _bindingComponent, View _root,
      View background, AppBarLayout appBar, View divider, Button primaryButton,
      CustomButtonV2 ctaButton, Button secondaryButton, View shadow, CoordinatorLayout coordinator,
      ConstraintLayout content, AppCompatImageView closeIcon,
      CollapsingToolbarLayout collapsingToolbar, Group badgeGroup, ImageView image, View overlay,
      View separator, LinearLayout actionLayout, LoaderImageView loader,
      RecyclerView recyclerView, MaterialTextView titleText, MaterialTextView subtitleText,
      MaterialTextView discountText) {
    // Zero observable fields are tracked here; the adapter is a plain variable, not an observed
    // field.
    super(_bindingComponent, _root, 0);
    this.background = background;
    this.appBar = appBar;
    this.divider = divider;
    this.primaryButton = primaryButton;
    this.ctaButton = ctaButton;
    this.secondaryButton = secondaryButton;
    this.shadow = shadow;
    this.coordinator = coordinator;
    this.content = content;
    this.closeIcon = closeIcon;
    this.collapsingToolbar = collapsingToolbar;
    this.badgeGroup = badgeGroup;
    this.image = image;
    this.overlay = overlay;
    this.separator = separator;
    this.actionLayout = actionLayout;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.discountText = discountText;
  }

  /**
   * Each concrete subclass has to supply this method; the base class only declares where the
   * adapter is kept.
   */
  public abstract void setAdapter(CouponDialogAdapter adapter);
}
