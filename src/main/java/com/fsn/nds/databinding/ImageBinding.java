/*
 * Holds one ImageView reference next to the root and passes zero observable fields to the base
 * class.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

abstract public class ImageBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView imageView;

  public ImageBinding(Object _bindingComponent, View _root,
      ImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }
}
