/*
 * Holds the views of the wallet payment layout, whose root is a ConstraintLayout, in typed public
 * final fields. The fields include a Group, an add-money Button, mobile number and amount inputs
 * with their TextInputLayouts, a balance text view, the shared top and bottom widgets, and two
 * fields of type PayButtonBinding2. This class has no inflate or bind, so an instance exists only
 * when other code finds the views itself and passes them all to the constructor.
 */
package com.fsn.payments.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.fsn.payments.widget.PaymentMethodBottomWidget;
import com.fsn.payments.widget_v2.PaymentMethodTopWidget;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout_payment_widget_wallet_v2.xml; widget_v2.PaymentWidgetWalletInflater inflates it. */
public final class LayoutPaymentWidgetWalletV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final Group addMoneyPayGroup;
  @NonNull
  public final ConstraintLayout bottomContainer;
  /**
   * The type is PayButtonBinding2 rather than a View subclass, so the caller has to supply an
   * already built object of that type.
   */
  @NonNull
  public final PayButtonBinding2 btLinkNow;
  @NonNull
  public final PayButtonBinding2 btMainPay;
  @NonNull
  public final Button btnWalletAddMoney;
  @NonNull
  public final TextInputEditText edtNumber;
  @NonNull
  public final TextInputEditText etAddAmount;
  @NonNull
  public final PaymentMethodBottomWidget paymentMethodBottomWidget;
  @NonNull
  public final PaymentMethodTopWidget paymentMethodTopWidget;
  @NonNull
  public final TextInputLayout tilAddAmount;
  @NonNull
  public final TextInputLayout tilMobileNumber;
  @NonNull
  public final AppCompatTextView tvInsufficientBal;

  public LayoutPaymentWidgetWalletV2Binding(@NonNull ConstraintLayout rootView, @NonNull Group addMoneyPayGroup, @NonNull ConstraintLayout bottomContainer, @NonNull PayButtonBinding2 btLinkNow, @NonNull PayButtonBinding2 btMainPay, @NonNull Button btnWalletAddMoney, @NonNull TextInputEditText edtNumber, @NonNull TextInputEditText etAddAmount, @NonNull PaymentMethodBottomWidget paymentMethodBottomWidget, @NonNull PaymentMethodTopWidget paymentMethodTopWidget, @NonNull TextInputLayout tilAddAmount, @NonNull TextInputLayout tilMobileNumber, @NonNull AppCompatTextView tvInsufficientBal) {
    this.rootView = rootView;
    this.addMoneyPayGroup = addMoneyPayGroup;
    this.bottomContainer = bottomContainer;
    this.btLinkNow = btLinkNow;
    this.btMainPay = btMainPay;
    this.btnWalletAddMoney = btnWalletAddMoney;
    this.edtNumber = edtNumber;
    this.etAddAmount = etAddAmount;
    this.paymentMethodBottomWidget = paymentMethodBottomWidget;
    this.paymentMethodTopWidget = paymentMethodTopWidget;
    this.tilAddAmount = tilAddAmount;
    this.tilMobileNumber = tilMobileNumber;
    this.tvInsufficientBal = tvInsufficientBal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the rootView given to the constructor. Nothing here ties it to the other fields, so
    // that link depends on the caller.
    return rootView;
  }
}
