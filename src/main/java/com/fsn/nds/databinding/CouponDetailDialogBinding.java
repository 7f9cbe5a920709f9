/*
 * Gives typed access to every view of the coupon details dialog layout, plus its coupon-list
 * adapter variable. The static inflate call runs data binding on the layout, which builds the
 * concrete subclass. That subclass hands each view to the constructor, which stores it once in a
 * final field, and implements the adapter setter. Callers then read the public fields directly and
 * supply the adapter through setCouponAdapter.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponDialogAdapter;
import com.fsn.nds.app.widgets.CustomButtonV2;
import com.fsn.nds.app.widgets.LoaderImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the coupon details dialog (dialog_coupon_details), named as CouponDetailsDialog uses
 * them; CouponDetailBinding2 passes them in this order. The coupon list adapter is its variable.
 */
public abstract class CouponDetailDialogBinding extends ViewDataBinding {
  @NonNull public final View toastLayout;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final View contentCard;
  @NonNull public final Button btnCopy;
  @NonNull public final CustomButtonV2 btnCta;
  @NonNull public final Button btnTry;
  @NonNull public final View buffer;
  @NonNull public final CoordinatorLayout container;
  @NonNull public final ConstraintLayout clErrorContainer;
  @NonNull public final AppCompatImageView headerImage;
  @NonNull public final CollapsingToolbarLayout collapsingToolbar;
  /**
   * A ConstraintLayout Group: changing its visibility shows or hides every view it references at
   * once, so these views move as one block.
   */
  @NonNull public final Group grpDetail;
  @NonNull public final ImageView imgClose;
  @NonNull public final View line1;
  @NonNull public final View line2;
  @NonNull public final LinearLayout contentContainer;
  @NonNull public final LoaderImageView loader;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final MaterialTextView txtCoupon;
  @NonNull public final MaterialTextView txtCouponStatus;
  @NonNull public final MaterialTextView txtTitle;

  /**
   * Null by default, so code that reads the field directly must allow for no adapter having been
   * supplied.
   */
  @Nullable public CouponDialogAdapter mCouponAdapter;

  /**
   * Arguments are positional and several share a type (five plain Views, three MaterialTextViews,
   * two Buttons), so a caller that swaps two of the same type still compiles but binds the wrong
   * view to a field.
   */
  public CouponDetailDialogBinding(Object _bindingComponent, View _root, View toastLayout,
      AppBarLayout appBar, View contentCard, Button btnCopy, CustomButtonV2 btnCta, Button btnTry,
      View buffer, CoordinatorLayout container, ConstraintLayout clErrorContainer,
      AppCompatImageView headerImage, CollapsingToolbarLayout collapsingToolbar, Group grpDetail,
      ImageView imgClose, View line1, View line2, LinearLayout contentContainer, LoaderImageView loader,
      RecyclerView recyclerView, MaterialTextView txtCoupon, MaterialTextView txtCouponStatus,
      MaterialTextView txtTitle) {
    // Zero observed local fields means no observable object is tracked, so rebinds come only from
    // variable setters or explicit invalidation.
    super(_bindingComponent, _root, 0);
    this.toastLayout = toastLayout;
    this.appBar = appBar;
    this.contentCard = contentCard;
    this.btnCopy = btnCopy;
    this.btnCta = btnCta;
    this.btnTry = btnTry;
    this.buffer = buffer;
    this.container = container;
    this.clErrorContainer = clErrorContainer;
    this.headerImage = headerImage;
    this.collapsingToolbar = collapsingToolbar;
    this.grpDetail = grpDetail;
    this.imgClose = imgClose;
    this.line1 = line1;
    this.line2 = line2;
    this.contentContainer = contentContainer;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.txtCoupon = txtCoupon;
    this.txtCouponStatus = txtCouponStatus;
    this.txtTitle = txtTitle;
  }

  /**
   * The concrete binding implements this, so callers can set the adapter through this abstract
   * type without knowing the subclass.
   */
  public abstract void setCouponAdapter(@Nullable CouponDialogAdapter couponAdapter);

  @NonNull
  public static CouponDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters. The return type is inferred,
    // so the layout must map to a binding of this type or the cast fails at this call.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_coupon_details, root, attachToRoot);
  }
}
