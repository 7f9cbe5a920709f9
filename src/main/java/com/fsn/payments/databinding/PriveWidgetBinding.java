/*
 * Holds the views of a widget card: a logo, an info icon, title, description, confirmation and
 * link texts, a dashed divider, a Flow helper, a spacer and two plain background views. There is
 * no bind or inflate here, so a caller must look up all twelve children and pass them in. The
 * constructor stores them without checks, and getRoot returns the outer ConstraintLayout.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fsn.payments.custom_views.DashedLineView;

/** View binding of app_prive_widget.xml; PriveWidget looks its views up and builds it. */
public final class PriveWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final DashedLineView dottedLineView;
  /**
   * Flow is a ConstraintLayout helper that arranges the views it references. It is a View but
   * draws nothing itself, so changes made to it affect layout, not appearance.
   */
  @NonNull
  public final Flow flowLayout;
  @NonNull
  public final AppCompatImageView imgInfoPrive;
  @NonNull
  public final AppCompatImageView imgPriveLogo;
  /**
   * This is a second ConstraintLayout inside the root. The root and this inner layout are separate
   * fields, so code that changes padding or background must pick the right one.
   */
  @NonNull
  public final ConstraintLayout lytMainPrive;
  @NonNull
  public final Space priveSpace;
  @NonNull
  public final AppCompatTextView txtPriveConfirmationDesc;
  @NonNull
  public final AppCompatTextView txtPriveDesc;
  @NonNull
  public final AppCompatTextView txtPriveLink;
  @NonNull
  public final AppCompatTextView txtPriveTitle;
  @NonNull
  public final View viewBackgroundPrive;
  @NonNull
  public final View viewPriveLogoBackground;

  public PriveWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull DashedLineView dottedLineView,
      @NonNull Flow flowLayout, @NonNull AppCompatImageView imgInfoPrive, @NonNull AppCompatImageView imgPriveLogo,
      @NonNull ConstraintLayout lytMainPrive, @NonNull Space priveSpace,
      @NonNull AppCompatTextView txtPriveConfirmationDesc, @NonNull AppCompatTextView txtPriveDesc,
      @NonNull AppCompatTextView txtPriveLink, @NonNull AppCompatTextView txtPriveTitle,
      @NonNull View viewBackgroundPrive, @NonNull View viewPriveLogoBackground) {
    this.rootView = rootView;
    this.dottedLineView = dottedLineView;
    this.flowLayout = flowLayout;
    this.imgInfoPrive = imgInfoPrive;
    this.imgPriveLogo = imgPriveLogo;
    this.lytMainPrive = lytMainPrive;
    this.priveSpace = priveSpace;
    this.txtPriveConfirmationDesc = txtPriveConfirmationDesc;
    this.txtPriveDesc = txtPriveDesc;
    this.txtPriveLink = txtPriveLink;
    this.txtPriveTitle = txtPriveTitle;
    this.viewBackgroundPrive = viewBackgroundPrive;
    this.viewPriveLogoBackground = viewPriveLogoBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
