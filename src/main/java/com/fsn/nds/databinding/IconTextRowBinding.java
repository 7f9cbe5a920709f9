/*
 * Binding that exposes an icon and title, subtitle and price texts of one row, and tracks no
 * observable fields. Its constructor takes the binding component last, after the views.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextRowBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final MaterialTextView priceText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  public IconTextRowBinding(View _root, ImageView iconView, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView priceText, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }
}
