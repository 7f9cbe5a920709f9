/*
 * Holds the views of a pointer-and-action row for a subclass to fill: an icon, an action image, a
 * pointer image, a title, an action text and a text view used as the action button. The
 * constructor stores each view once in a final field. No variables are declared and no fields are
 * observed.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class PointerActionBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final MaterialTextView btnAction;

  public final ImageView ivAction;

  public final ImageView ivIcon;

  public final AppCompatImageView ivPointer;

  public final MaterialTextView txtAction;

  public final MaterialTextView txtTitle;

  public PointerActionBinding(Object _bindingComponent, View _root,
      MaterialTextView btnAction, ImageView ivAction, ImageView ivIcon, AppCompatImageView ivPointer,
      MaterialTextView txtAction, MaterialTextView txtTitle) {
    super(_bindingComponent, _root, 0);
    this.btnAction = btnAction;
    this.ivAction = ivAction;
    this.ivIcon = ivIcon;
    this.ivPointer = ivPointer;
    this.txtAction = txtAction;
    this.txtTitle = txtTitle;
  }
}
