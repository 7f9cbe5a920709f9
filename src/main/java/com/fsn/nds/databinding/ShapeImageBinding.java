package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Exposes only the container; no local fields are tracked.
 */
public abstract class ShapeImageBinding extends ViewDataBinding {

  public final LinearLayout container;

  public ShapeImageBinding(Object _bindingComponent, View _root, ShapeableImageView imageView,
      LinearLayout container, TextView labelView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
