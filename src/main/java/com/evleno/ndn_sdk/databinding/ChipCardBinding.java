/*
 * Abstract data-binding base for a chip layout that holds three final, non-null views: a card, a
 * constraint container and a text view, each set once by the constructor.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ChipCardBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView filterChipText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView filterChipCardLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  public static final int DEFAULT_FLAGS = 0;

  /**
   * The parameters arrive in card, container, text order, which differs from the field order, so
   * subclasses must pass the views positionally in exactly this order.
   */
  public ChipCardBinding(Object _bindingComponent, View _root,
      com.google.android.material.card.MaterialCardView filterChipCardLayout,
      androidx.constraintlayout.widget.ConstraintLayout container,
      androidx.appcompat.widget.AppCompatTextView filterChipText) {
    super(_bindingComponent, _root, 0);
        this.filterChipCardLayout = filterChipCardLayout;
        this.container = container;
        this.filterChipText = filterChipText;
    }

}
