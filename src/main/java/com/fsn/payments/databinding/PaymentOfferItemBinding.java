/*
 * Binds one offer list row made of an icon and four text views: title, subtitle, discount and a
 * delta message. inflate builds the row from its layout and hands it to bind. bind finds each
 * child by id and either returns a full binding or throws an exception naming the missing id.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;

/** View binding of payment_offer_bottom_sheet_list_item_layout.xml. */
public final class PaymentOfferItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextView paymentOfferDeltaMsgText;
  @NonNull
  public final TextView paymentOfferDiscountText;
  @NonNull
  public final AppCompatImageView paymentOfferMethodIcon;
  @NonNull
  public final TextView paymentOfferSubTitleText;
  @NonNull
  public final TextView paymentOfferTitleText;

  public PaymentOfferItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView paymentOfferDeltaMsgText, @NonNull TextView paymentOfferDiscountText, @NonNull AppCompatImageView paymentOfferMethodIcon, @NonNull TextView paymentOfferSubTitleText, @NonNull TextView paymentOfferTitleText) {
    this.rootView = rootView;
    this.paymentOfferDeltaMsgText = paymentOfferDeltaMsgText;
    this.paymentOfferDiscountText = paymentOfferDiscountText;
    this.paymentOfferMethodIcon = paymentOfferMethodIcon;
    this.paymentOfferSubTitleText = paymentOfferSubTitleText;
    this.paymentOfferTitleText = paymentOfferTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attach set to false, so the row takes its layout params
   * from the parent's type. The row is then added to the parent only when asked. If attachToParent
   * is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static PaymentOfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_offer_bottom_sheet_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five children in a fixed order inside a labeled block, and the first null breaks
   * out with id still set to that view's id. For example, if the delta text, the discount text and
   * the icon are found but the subtitle is missing, id is R.id.payment_offer_sub_title_text and
   * the exception message names that resource.
   */
  @NonNull
  public static PaymentOfferItemBinding bind(@NonNull View rootView) {
    // The 0 is never reported, because every break comes after id has been set to a real view id.
    int id = 0;
    missingId: {
      id = R.id.payment_offer_delta_msg_text;
      TextView paymentOfferDeltaMsgText = ViewBindings.findChildViewById(rootView, id);
      if (paymentOfferDeltaMsgText == null) {
        break missingId;
      }
      id = R.id.payment_offer_discount_text;
      TextView paymentOfferDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (paymentOfferDiscountText == null) {
        break missingId;
      }
      id = R.id.payment_offer_method_icon;
      AppCompatImageView paymentOfferMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentOfferMethodIcon == null) {
        break missingId;
      }
      id = R.id.payment_offer_sub_title_text;
      TextView paymentOfferSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentOfferSubTitleText == null) {
        break missingId;
      }
      id = R.id.payment_offer_title_text;
      TextView paymentOfferTitleText = ViewBindings.findChildViewById(rootView, id);
      if (paymentOfferTitleText == null) {
        break missingId;
      }
      // This line is reached only when all five lookups succeed. The cast assumes the layout's top
      // view is a ConstraintLayout.
      return new PaymentOfferItemBinding((ConstraintLayout) rootView, paymentOfferDeltaMsgText, paymentOfferDiscountText, paymentOfferMethodIcon, paymentOfferSubTitleText, paymentOfferTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
