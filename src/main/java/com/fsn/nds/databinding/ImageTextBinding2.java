/*
 * Abstract binding that holds an ImageView and a MaterialTextView label, both supplied by a
 * subclass constructor. It tracks no observable fields, as the zero given to the base class shows.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTextBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView labelText;

  public static final int bindingFlags = 0;


  public ImageTextBinding2(Object _bindingComponent, View _root, ImageView imageView,
      MaterialTextView labelText) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.labelText = labelText;
  }

}
