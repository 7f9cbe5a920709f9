/*
 * Holds the views of a price block as final fields set once by a subclass constructor: a
 * price-drop image, the txtDiscount, txtMrp and txtSp texts, and a TextSwitcher. No variables are
 * bound and no fields are observed.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class PriceDropBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final AppCompatImageView ivPriceDrop;

  public final MaterialTextView txtDiscount;

  public final MaterialTextView txtMrp;

  public final MaterialTextView txtSp;

  /**
   * A TextSwitcher animates between two child views when its text changes, unlike the plain text
   * fields above.
   */
  public final TextSwitcher txtSwitcher;

  public PriceDropBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivPriceDrop, MaterialTextView txtDiscount, MaterialTextView txtMrp,
      MaterialTextView txtSp, TextSwitcher txtSwitcher) {
    super(_bindingComponent, _root, 0);
    this.ivPriceDrop = ivPriceDrop;
    this.txtDiscount = txtDiscount;
    this.txtMrp = txtMrp;
    this.txtSp = txtSp;
    this.txtSwitcher = txtSwitcher;
  }
}
