/*
 * Holds a list row's circular icon image, radio button and title text as final references, set
 * once by a concrete binding's constructor. It tracks no observable fields, so the checked state
 * and the text are applied to the views directly.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.utils.CircularImageView;

public abstract class ListItemDefaultStoreBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final CircularImageView iconView;

  public final AppCompatRadioButton radioButton;

  public final AppCompatTextView titleText;

  public ListItemDefaultStoreBinding(Object _bindingComponent, View _root,
      CircularImageView iconView, AppCompatRadioButton radioButton, AppCompatTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.radioButton = radioButton;
    this.titleText = titleText;
  }
}
