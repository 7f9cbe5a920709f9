/*
 * Keeps references to an info sheet's title, three step texts and a nested pay bar binding, all
 * under a ConstraintLayout root. There is no bind or inflate here, so the caller finds each view
 * and passes it to the constructor. getRoot returns that root.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of upi_info_sheet.xml; widget_v2.UpiInfoBottomSheet builds it. */
public final class UpiInfoSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final PayBarBinding linearLayoutPayButtonV2;
  @NonNull
  public final AppCompatTextView textViewStepOne;
  @NonNull
  public final AppCompatTextView textViewStepThree;
  /**
   * Step two is a plain TextView, while steps one and three are AppCompatTextView, so code that
   * handles all three together should type them as TextView.
   */
  @NonNull
  public final TextView textViewStepTwo;
  @NonNull
  public final AppCompatTextView textViewTitle;

  public UpiInfoSheetBinding(@NonNull ConstraintLayout rootView, @NonNull PayBarBinding linearLayoutPayButtonV2, @NonNull AppCompatTextView textViewStepOne, @NonNull AppCompatTextView textViewStepThree, @NonNull TextView textViewStepTwo, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.linearLayoutPayButtonV2 = linearLayoutPayButtonV2;
    this.textViewStepOne = textViewStepOne;
    this.textViewStepThree = textViewStepThree;
    this.textViewStepTwo = textViewStepTwo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
