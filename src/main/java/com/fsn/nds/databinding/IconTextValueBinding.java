/*
 * Binding that exposes an icon and title, subtitle and value texts. Its constructor takes the
 * binding component first, and it tracks no observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextValueBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  public final MaterialTextView valueText;

  public IconTextValueBinding(Object _bindingComponent, View _root, ImageView iconView,
      MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView valueText) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
