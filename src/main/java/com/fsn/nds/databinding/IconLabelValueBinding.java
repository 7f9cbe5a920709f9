package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconLabelValueBinding extends ViewDataBinding {

  public final MaterialTextView titleText;

  public final ImageView iconView;

  public final MaterialTextView subtitleText;

  public final MaterialTextView valueText;

  /**
   * Like IconTextRowBinding, root comes first and the binding component last.
   */
  public IconLabelValueBinding(View _root, ImageView iconView, MaterialTextView titleText,
      MaterialTextView subtitleText, MaterialTextView valueText, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
