/*
 * Abstract data binding for the offer info bottom sheet, holding its CTA button, detail
 * RecyclerView and navigation icon, with a static inflate that creates an OfferInfoBinding.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class OfferInfoBaseBinding extends ViewDataBinding {
  public static final int BASE_FLAGS = 0;
  @NonNull
  public final Button ctaButton;
  @NonNull
  public final RecyclerView detailList;
  @NonNull
  public final ImageView navIcon;

  public OfferInfoBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      @NonNull Button ctaButton,
      @NonNull RecyclerView detailList,
      @NonNull ImageView navIcon) {
    super(_bindingComponent, _root, BASE_FLAGS);
    this.ctaButton = ctaButton;
    this.detailList = detailList;
    this.navIcon = navIcon;
  }

  /** Inflates payment_offers_bottom_sheet_info_layout_v2, the layout this binding is made for. */
  @NonNull
  public static OfferInfoBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply LayoutParams; the view is
    // attached below only when asked.
    View root = inflater.inflate(com.fsn.payments.R.layout.payment_offers_bottom_sheet_info_layout_v2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // The binding is built with a null binding component, which the public constructor allows.
    return new OfferInfoBinding(null, root);
  }
}
