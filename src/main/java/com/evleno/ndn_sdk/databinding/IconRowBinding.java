/*
 * Abstract data-binding base for an icon row that keeps an image view and its constraint root as
 * final, non-null fields set by the constructor.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class IconRowBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public static final int DEFAULT_FLAGS = 0;

  public IconRowBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView iconImage,
      android.widget.LinearLayout labelText,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.LinearLayout valueText) {
    // Passing 0 registers no observable local fields, so this binding tracks no field changes.
    super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }

}
