/*
 * Exposes a dialog layout's two buttons and its title and message text views as final fields, set
 * once by the constructor. It tracks zero observable fields, so it binds no data itself and only
 * gives typed access to those views.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final Button positiveButton;

  public final Button negativeButton;

  public final TextView titleText;

  public final TextView messageText;

  public ConfirmDialogBindingBase(Object _bindingComponent, View _root,
      Button positiveButton, Button negativeButton, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
