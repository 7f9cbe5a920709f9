/*
 * Binds the views of the gift card payment layout, whose root is a ConstraintLayout, to typed
 * public final fields. The fields include the card number and PIN inputs with their
 * TextInputLayouts, apply and remove controls, amount and label text views, and the shared top and
 * bottom payment method widgets. inflate creates the layout and passes its root to bind. bind
 * finds each child by id and builds the object only when every one is present, so a built binding
 * never holds a null field.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;
import com.fsn.payments.widget.PaymentMethodBottomWidget;
import com.fsn.payments.widget_v2.PaymentMethodTopWidget;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout_payment_widget_giftcard_v2.xml. */
public final class LayoutPaymentWidgetGiftcardV2Binding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout, and the one that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout bottomContainer;
  @NonNull
  public final TextInputEditText edtGiftcardNumber;
  @NonNull
  public final TextInputEditText edtGiftcardPin;
  @NonNull
  public final Button giftCardApply;
  @NonNull
  public final AppCompatTextView giftCardRemove;
  @NonNull
  public final TextInputLayout giftCardTil;
  @NonNull
  public final TextInputLayout giftPinTil;
  @NonNull
  public final ConstraintLayout layGiftCardDetails;
  @NonNull
  public final ConstraintLayout payMessageLayout;
  @NonNull
  public final PaymentMethodBottomWidget paymentMethodBottomWidget;
  @NonNull
  public final PaymentMethodTopWidget paymentMethodTopWidget;
  @NonNull
  public final AppCompatTextView textViewPayNow;
  @NonNull
  public final AppCompatTextView textViewWarning;
  @NonNull
  public final AppCompatTextView tvAmountPayable;
  @NonNull
  public final AppCompatTextView tvAmountPayableLabel;
  @NonNull
  public final AppCompatTextView tvCardBalanceAmount;
  @NonNull
  public final AppCompatTextView tvCardBalanceLabel;
  @NonNull
  public final AppCompatTextView tvCardUsedAmount;
  @NonNull
  public final AppCompatTextView tvCardUsedLabel;
  @NonNull
  public final AppCompatTextView tvCardValueAmount;
  @NonNull
  public final AppCompatTextView tvCardValueLabel;
  @NonNull
  public final AppCompatTextView tvNykaaWalletUsedAmount;
  @NonNull
  public final AppCompatTextView tvNykaaWalletUsedLabel;
  @NonNull
  public final AppCompatTextView tvPayRemainingAmountMsg;

  public LayoutPaymentWidgetGiftcardV2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomContainer, @NonNull TextInputEditText edtGiftcardNumber, @NonNull TextInputEditText edtGiftcardPin, @NonNull Button giftCardApply, @NonNull AppCompatTextView giftCardRemove, @NonNull TextInputLayout giftCardTil, @NonNull TextInputLayout giftPinTil, @NonNull ConstraintLayout layGiftCardDetails, @NonNull ConstraintLayout payMessageLayout, @NonNull PaymentMethodBottomWidget paymentMethodBottomWidget, @NonNull PaymentMethodTopWidget paymentMethodTopWidget, @NonNull AppCompatTextView textViewPayNow, @NonNull AppCompatTextView textViewWarning, @NonNull AppCompatTextView tvAmountPayable, @NonNull AppCompatTextView tvAmountPayableLabel, @NonNull AppCompatTextView tvCardBalanceAmount, @NonNull AppCompatTextView tvCardBalanceLabel, @NonNull AppCompatTextView tvCardUsedAmount, @NonNull AppCompatTextView tvCardUsedLabel, @NonNull AppCompatTextView tvCardValueAmount, @NonNull AppCompatTextView tvCardValueLabel, @NonNull AppCompatTextView tvNykaaWalletUsedAmount, @NonNull AppCompatTextView tvNykaaWalletUsedLabel, @NonNull AppCompatTextView tvPayRemainingAmountMsg) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.edtGiftcardNumber = edtGiftcardNumber;
    this.edtGiftcardPin = edtGiftcardPin;
    this.giftCardApply = giftCardApply;
    this.giftCardRemove = giftCardRemove;
    this.giftCardTil = giftCardTil;
    this.giftPinTil = giftPinTil;
    this.layGiftCardDetails = layGiftCardDetails;
    this.payMessageLayout = payMessageLayout;
    this.paymentMethodBottomWidget = paymentMethodBottomWidget;
    this.paymentMethodTopWidget = paymentMethodTopWidget;
    this.textViewPayNow = textViewPayNow;
    this.textViewWarning = textViewWarning;
    this.tvAmountPayable = tvAmountPayable;
    this.tvAmountPayableLabel = tvAmountPayableLabel;
    this.tvCardBalanceAmount = tvCardBalanceAmount;
    this.tvCardBalanceLabel = tvCardBalanceLabel;
    this.tvCardUsedAmount = tvCardUsedAmount;
    this.tvCardUsedLabel = tvCardUsedLabel;
    this.tvCardValueAmount = tvCardValueAmount;
    this.tvCardValueLabel = tvCardValueLabel;
    this.tvNykaaWalletUsedAmount = tvNykaaWalletUsedAmount;
    this.tvNykaaWalletUsedLabel = tvNykaaWalletUsedLabel;
    this.tvPayRemainingAmountMsg = tvPayRemainingAmountMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root by hand afterwards. This way bind always
   * receives the layout's own root rather than the parent. When attachToParent is true, parent
   * must be non-null, or addView throws.
   */
  @NonNull
  public static LayoutPaymentWidgetGiftcardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent still lets LayoutInflater build layout params for the new root,
    // even though the root is not attached yet.
    View root = inflater.inflate(R.layout.layout_payment_widget_giftcard_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 24 child ids one at a time inside a labeled block. On a miss, the code breaks out with
   * id still holding the id that failed, so the code after the block reports exactly the first
   * missing view. A successful lookup of all 24 returns from inside the block, which means the
   * throw below runs only on a miss.
   */
  @NonNull
  public static LayoutPaymentWidgetGiftcardV2Binding bind(@NonNull View rootView) {
    // This 0 is never read, because the first statement in the block overwrites it before any
    // break can happen.
    int id = 0;
    missingId: {
      // Each step assigns id before searching, so a break leaves the matching id behind.
      // Reordering these steps only changes which of several missing views gets reported.
      id = R.id.bottomContainer;
      // findChildViewById is generic, so the declared local type acts as a cast. A view that has
      // this id but a different class fails with a ClassCastException, not with the missing-view
      // message.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      // The id constant follows the layout's snake_case spelling, not the camelCase field name.
      // Renaming the id in the layout changes this constant while the field keeps its name.
      id = R.id.edt_giftcard_number;
      TextInputEditText edtGiftcardNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtGiftcardNumber == null) {
        break missingId;
      }
      id = R.id.edt_giftcard_pin;
      TextInputEditText edtGiftcardPin = ViewBindings.findChildViewById(rootView, id);
      if (edtGiftcardPin == null) {
        break missingId;
      }
      id = R.id.gift_card_apply;
      Button giftCardApply = ViewBindings.findChildViewById(rootView, id);
      if (giftCardApply == null) {
        break missingId;
      }
      id = R.id.giftCardRemove;
      AppCompatTextView giftCardRemove = ViewBindings.findChildViewById(rootView, id);
      if (giftCardRemove == null) {
        break missingId;
      }
      id = R.id.gift_card_til;
      TextInputLayout giftCardTil = ViewBindings.findChildViewById(rootView, id);
      if (giftCardTil == null) {
        break missingId;
      }
      id = R.id.gift_pin_til;
      TextInputLayout giftPinTil = ViewBindings.findChildViewById(rootView, id);
      if (giftPinTil == null) {
        break missingId;
      }
      id = R.id.layGiftCardDetails;
      ConstraintLayout layGiftCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (layGiftCardDetails == null) {
        break missingId;
      }
      id = R.id.payMessageLayout;
      ConstraintLayout payMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (payMessageLayout == null) {
        break missingId;
      }
      id = R.id.paymentMethodBottomWidget;
      // Custom widget classes are matched the same way. A layout that puts a different class at
      // this id fails the cast here.
      PaymentMethodBottomWidget paymentMethodBottomWidget = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodBottomWidget == null) {
        break missingId;
      }
      id = R.id.paymentMethodTopWidget;
      PaymentMethodTopWidget paymentMethodTopWidget = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTopWidget == null) {
        break missingId;
      }
      id = R.id.textViewPayNow;
      AppCompatTextView textViewPayNow = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayNow == null) {
        break missingId;
      }
      id = R.id.textViewWarning;
      AppCompatTextView textViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarning == null) {
        break missingId;
      }
      id = R.id.tvAmountPayable;
      AppCompatTextView tvAmountPayable = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPayable == null) {
        break missingId;
      }
      id = R.id.tvAmountPayableLabel;
      AppCompatTextView tvAmountPayableLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPayableLabel == null) {
        break missingId;
      }
      id = R.id.tvCardBalanceAmount;
      AppCompatTextView tvCardBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalanceAmount == null) {
        break missingId;
      }
      id = R.id.tvCardBalanceLabel;
      AppCompatTextView tvCardBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalanceLabel == null) {
        break missingId;
      }
      id = R.id.tvCardUsedAmount;
      AppCompatTextView tvCardUsedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardUsedAmount == null) {
        break missingId;
      }
      id = R.id.tvCardUsedLabel;
      AppCompatTextView tvCardUsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardUsedLabel == null) {
        break missingId;
      }
      id = R.id.tvCardValueAmount;
      AppCompatTextView tvCardValueAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardValueAmount == null) {
        break missingId;
      }
      id = R.id.tvCardValueLabel;
      AppCompatTextView tvCardValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCardValueLabel == null) {
        break missingId;
      }
      id = R.id.tvNykaaWalletUsedAmount;
      AppCompatTextView tvNykaaWalletUsedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNykaaWalletUsedAmount == null) {
        break missingId;
      }
      id = R.id.tvNykaaWalletUsedLabel;
      AppCompatTextView tvNykaaWalletUsedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNykaaWalletUsedLabel == null) {
        break missingId;
      }
      id = R.id.tvPayRemainingAmountMsg;
      AppCompatTextView tvPayRemainingAmountMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRemainingAmountMsg == null) {
        break missingId;
      }
      // The arguments are positional. Many neighbours share the AppCompatTextView type, such as
      // each label and amount pair, so swapping two of them would still compile. Keep this order
      // equal to the constructor's. The cast of rootView fails if the layout root is not a
      // ConstraintLayout.
      return new LayoutPaymentWidgetGiftcardV2Binding((ConstraintLayout) rootView, bottomContainer, edtGiftcardNumber, edtGiftcardPin, giftCardApply, giftCardRemove, giftCardTil, giftPinTil, layGiftCardDetails, payMessageLayout, paymentMethodBottomWidget, paymentMethodTopWidget, textViewPayNow, textViewWarning, tvAmountPayable, tvAmountPayableLabel, tvCardBalanceAmount, tvCardBalanceLabel, tvCardUsedAmount, tvCardUsedLabel, tvCardValueAmount, tvCardValueLabel, tvNykaaWalletUsedAmount, tvNykaaWalletUsedLabel, tvPayRemainingAmountMsg);
    }
    // getResourceName turns the numeric id into package:type/name text for the message. If the id
    // were not in the resources, this call would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so any binding that exists has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
