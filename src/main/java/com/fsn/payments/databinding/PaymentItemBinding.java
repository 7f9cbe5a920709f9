/*
 * View binding for a payment row layout. bind finds four children by id under the given root and
 * reuses the root itself, cast to ConstraintLayout, as both rootView and contentLayout. The first
 * id not found ends the lookup, and its resource name goes into a NullPointerException.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView amountStrike;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView priceText;

  public final ImageView shippingHelpIcon;

  public final AppCompatTextView titleText;

  /**
   * The parameters put shippingHelpIcon before contentLayout, unlike the field order, and callers
   * must follow this signature.
   */
  public PaymentItemBinding(ConstraintLayout rootView,
      AppCompatTextView amountStrike, ImageView shippingHelpIcon,
      ConstraintLayout contentLayout, AppCompatTextView priceText,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.amountStrike = amountStrike;
    this.shippingHelpIcon = shippingHelpIcon;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaymentItemBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed.
    missingId: {
      id = com.fsn.payments.R.id.amount_strike;
      AppCompatTextView amountStrike = ViewBindings.findChildViewById(rootView, id);
      if (amountStrike == null) {
        break missingId;
      }

      id = com.fsn.payments.R.id.ivShippingHelp;
      ImageView shippingHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingHelpIcon == null) {
        break missingId;
      }

      // The root is not looked up. A root that is not a ConstraintLayout throws ClassCastException
      // here instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.fsn.payments.R.id.tvPaymentItemPrice;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = com.fsn.payments.R.id.tvPaymentItemTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PaymentItemBinding((ConstraintLayout) rootView, amountStrike, shippingHelpIcon,
          contentLayout, priceText, titleText);
    }
    // Example: with no tvPaymentItemPrice child, id holds that id and getResourceName yields its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
