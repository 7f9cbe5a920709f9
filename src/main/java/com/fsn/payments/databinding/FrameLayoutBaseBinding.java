/*
 * Abstract data binding exposing one FrameLayout, with a static inflate that builds a FrameBinding
 * from the bottom-sheet main layout.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class FrameLayoutBaseBinding extends ViewDataBinding {
  public static final int BASE_FLAGS = 0;
  @NonNull
  public final FrameLayout frameLayout;

  public FrameLayoutBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      @NonNull FrameLayout frameLayout) {
    super(_bindingComponent, _root, BASE_FLAGS);
    this.frameLayout = frameLayout;
  }

  /** Inflates payment_offers_bottom_sheet_main_fragment_layout, the layout this binding is made for. */
  @NonNull
  public static FrameLayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no parent-derived LayoutParams and
    // is left unattached; the binding component is null.
    return new FrameBinding(inflater.inflate(com.fsn.payments.R.layout.payment_offers_bottom_sheet_main_fragment_layout, null, false), null);
  }
}
