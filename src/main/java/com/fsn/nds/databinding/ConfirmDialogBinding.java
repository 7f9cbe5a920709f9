/*
 * Declares a dialog's two buttons, close icon, acknowledgement image, message text and title text.
 * It also offers a static inflate that builds the binding from a layout resource. The constructor
 * stores each view as a final field and tells the base class there are no observable fields to
 * track.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fsn.nds.R;
import com.google.android.material.textview.MaterialTextView;

abstract public class ConfirmDialogBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final ImageView closeIcon;

  public final ImageView acknowledgementImage;

  public final MaterialTextView messageText;

  public final MaterialTextView titleText;

  /**
   * Argument order is primary button first, then secondary; swapping them swaps the actions.
   */
  public ConfirmDialogBinding(Object _bindingComponent, View _root,
      Button primaryButton, Button secondaryButton, ImageView closeIcon, ImageView acknowledgementImage,
      MaterialTextView messageText, MaterialTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeIcon = closeIcon;
    this.acknowledgementImage = acknowledgementImage;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding registered for that layout, and the generic
    // result is cast to ConfirmDialogBinding, so a layout mapped to another class throws
    // ClassCastException here.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_coupon_acknowledgement, root, attachToRoot);
  }
}
