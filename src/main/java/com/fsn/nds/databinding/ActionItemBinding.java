/*
 * Holds the button, the image and the title and subtitle views of one action-item layout for
 * direct access. The constructor takes titleView before subtitleView, the reverse of the field
 * order. The final 0 tells ViewDataBinding that no observable fields are tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBinding extends ViewDataBinding {

  public final Button actionButton;

  public final ImageView imageView;

  public final TextView subtitleView;

  public final TextView titleView;

  public ActionItemBinding(Object _bindingComponent, View _root, Button actionButton,
      ImageView imageView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
