package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Two action buttons, two side images and two text views, fixed at construction.
 */
abstract public class ConfirmDialogBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final Button btnActionNegative;

  public final Button btnActionPositive;

  public final ImageView imgLeft;

  public final ImageView imgRight;

  public final MaterialTextView titleContent;

  public final MaterialTextView titleHeading;

  /**
   * Argument order is negative button first, then positive; swapping them swaps the actions.
   */
  public ConfirmDialogBinding(Object _bindingComponent, View _root,
      Button btnActionNegative, Button btnActionPositive, ImageView imgLeft, ImageView imgRight,
      MaterialTextView titleContent, MaterialTextView titleHeading) {
    // 0 observable local fields, matching LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.btnActionNegative = btnActionNegative;
    this.btnActionPositive = btnActionPositive;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.titleContent = titleContent;
    this.titleHeading = titleHeading;
  }
}
