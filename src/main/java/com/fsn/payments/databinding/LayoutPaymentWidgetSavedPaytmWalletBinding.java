/*
 * Binds the views of the saved wallet payment layout, whose root is a ConstraintLayout, to typed
 * public final fields. The fields include a constraint Group, an amount input with its
 * TextInputLayout, an add-money Button, an insufficient-balance text view, a bottom container, and
 * the shared top and bottom payment method widgets. inflate creates the layout and hands its root
 * to bind. bind resolves eight child ids in order and returns a binding only when every one is
 * found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;
import com.fsn.payments.widget.PaymentMethodBottomWidget;
import com.fsn.payments.widget_v2.PaymentMethodTopWidget;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout_payment_widget_saved_paytm_wallet.xml. */
public final class LayoutPaymentWidgetSavedPaytmWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * Group is a ConstraintLayout helper that is itself a View, so it is found by id like the other
   * children and must sit under the same root.
   */
  @NonNull
  public final Group addMoneyPayGroup;
  @NonNull
  public final ConstraintLayout bottomContainer;
  @NonNull
  public final Button btnWalletAddMoney;
  @NonNull
  public final TextInputEditText etAddAmount;
  @NonNull
  public final PaymentMethodBottomWidget paymentMethodBottomWidget;
  @NonNull
  public final PaymentMethodTopWidget paymentMethodTopWidget;
  @NonNull
  public final TextInputLayout tilAddAmount;
  @NonNull
  public final AppCompatTextView tvInsufficientBal;

  public LayoutPaymentWidgetSavedPaytmWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Group addMoneyPayGroup, @NonNull ConstraintLayout bottomContainer, @NonNull Button btnWalletAddMoney, @NonNull TextInputEditText etAddAmount, @NonNull PaymentMethodBottomWidget paymentMethodBottomWidget, @NonNull PaymentMethodTopWidget paymentMethodTopWidget, @NonNull TextInputLayout tilAddAmount, @NonNull AppCompatTextView tvInsufficientBal) {
    this.rootView = rootView;
    this.addMoneyPayGroup = addMoneyPayGroup;
    this.bottomContainer = bottomContainer;
    this.btnWalletAddMoney = btnWalletAddMoney;
    this.etAddAmount = etAddAmount;
    this.paymentMethodBottomWidget = paymentMethodBottomWidget;
    this.paymentMethodTopWidget = paymentMethodTopWidget;
    this.tilAddAmount = tilAddAmount;
    this.tvInsufficientBal = tvInsufficientBal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates detached and attaches by hand, so bind receives the new layout root. Passing
   * attachToParent true with a null parent throws from addView.
   */
  @NonNull
  public static LayoutPaymentWidgetSavedPaytmWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payment_widget_saved_paytm_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentWidgetSavedPaytmWalletBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.addMoneyPayGroup;
      // The declared type works as the cast for the generic lookup. A view of another class at
      // this id raises ClassCastException instead of the missing-view error.
      Group addMoneyPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyPayGroup == null) {
        break missingId;
      }
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      id = R.id.btnWalletAddMoney;
      Button btnWalletAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletAddMoney == null) {
        break missingId;
      }
      id = R.id.etAddAmount;
      TextInputEditText etAddAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAddAmount == null) {
        break missingId;
      }
      id = R.id.paymentMethodBottomWidget;
      PaymentMethodBottomWidget paymentMethodBottomWidget = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodBottomWidget == null) {
        break missingId;
      }
      id = R.id.paymentMethodTopWidget;
      PaymentMethodTopWidget paymentMethodTopWidget = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTopWidget == null) {
        break missingId;
      }
      id = R.id.tilAddAmount;
      TextInputLayout tilAddAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAddAmount == null) {
        break missingId;
      }
      id = R.id.tvInsufficientBal;
      AppCompatTextView tvInsufficientBal = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientBal == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeed. The arguments are positional, and rootView
      // must be a ConstraintLayout or the cast fails.
      return new LayoutPaymentWidgetSavedPaytmWalletBinding((ConstraintLayout) rootView, addMoneyPayGroup, bottomContainer, btnWalletAddMoney, etAddAmount, paymentMethodBottomWidget, paymentMethodTopWidget, tilAddAmount, tvInsufficientBal);
    }
    // Produces the resource name of the first missing id for the message. No binding is returned
    // in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
