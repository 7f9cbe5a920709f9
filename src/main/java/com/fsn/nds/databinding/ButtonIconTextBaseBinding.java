/*
 * Holds five views of a button layout, a Button, an ImageView and three MaterialTextViews, as
 * final fields that concrete subclasses fill through the constructor. It defines no variables or
 * binding logic, so updating those views is left to subclasses or callers.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ButtonIconTextBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView footerText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ButtonIconTextBaseBinding(Object _bindingComponent, View _root, Button button,
      ImageView icon, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView footerText) {
    // The 0 tells ViewDataBinding that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
