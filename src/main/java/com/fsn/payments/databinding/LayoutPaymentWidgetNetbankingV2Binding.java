/*
 * Binds the views of the net banking payment layout, whose root is a LinearLayout, to typed public
 * final fields. The fields cover a text input and its TextInputLayout, a RecyclerView, a message
 * text view, a bottom LinearLayout, and the shared top and bottom payment method widgets. inflate
 * builds the layout and passes its root to bind. bind resolves seven child ids in order and
 * creates the object only when all of them are present.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;
import com.fsn.payments.widget.PaymentMethodBottomWidget;
import com.fsn.payments.widget_v2.PaymentMethodTopWidget;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout_payment_widget_netbanking_v2.xml. */
public final class LayoutPaymentWidgetNetbankingV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextInputEditText edtNetBank;
  @NonNull
  public final LinearLayout linearLayoutBottomContainer;
  @NonNull
  public final PaymentMethodBottomWidget paymentMethodBottomWidget;
  @NonNull
  public final PaymentMethodTopWidget paymentMethodTopWidget;
  @NonNull
  public final RecyclerView recyclerViewTopBanks;
  @NonNull
  public final AppCompatTextView textViewBankDownMessage;
  /**
   * Despite the text view name, the declared type is TextInputLayout, and bind casts the found
   * view to that type.
   */
  @NonNull
  public final TextInputLayout textViewNetBank;

  public LayoutPaymentWidgetNetbankingV2Binding(@NonNull LinearLayout rootView, @NonNull TextInputEditText edtNetBank, @NonNull LinearLayout linearLayoutBottomContainer, @NonNull PaymentMethodBottomWidget paymentMethodBottomWidget, @NonNull PaymentMethodTopWidget paymentMethodTopWidget, @NonNull RecyclerView recyclerViewTopBanks, @NonNull AppCompatTextView textViewBankDownMessage, @NonNull TextInputLayout textViewNetBank) {
    this.rootView = rootView;
    this.edtNetBank = edtNetBank;
    this.linearLayoutBottomContainer = linearLayoutBottomContainer;
    this.paymentMethodBottomWidget = paymentMethodBottomWidget;
    this.paymentMethodTopWidget = paymentMethodTopWidget;
    this.recyclerViewTopBanks = recyclerViewTopBanks;
    this.textViewBankDownMessage = textViewBankDownMessage;
    this.textViewNetBank = textViewNetBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is always inflated detached and then added to parent when attachToParent is true, so
   * bind gets the layout root and never the parent. A null parent with attachToParent true makes
   * addView throw.
   */
  @NonNull
  public static LayoutPaymentWidgetNetbankingV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payment_widget_netbanking_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentWidgetNetbankingV2Binding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.edtNetBank;
      // The declared local type acts as the cast. A view with this id but of a different class
      // throws ClassCastException rather than reaching the missing-view path.
      TextInputEditText edtNetBank = ViewBindings.findChildViewById(rootView, id);
      if (edtNetBank == null) {
        break missingId;
      }
      id = R.id.linearLayoutBottomContainer;
      LinearLayout linearLayoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottomContainer == null) {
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
      id = R.id.recyclerViewTopBanks;
      RecyclerView recyclerViewTopBanks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopBanks == null) {
        break missingId;
      }
      id = R.id.textViewBankDownMessage;
      AppCompatTextView textViewBankDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBankDownMessage == null) {
        break missingId;
      }
      id = R.id.textViewNetBank;
      TextInputLayout textViewNetBank = ViewBindings.findChildViewById(rootView, id);
      if (textViewNetBank == null) {
        break missingId;
      }
      // The arguments are positional and must follow the constructor's order. Casting rootView
      // fails unless the layout root is a LinearLayout.
      return new LayoutPaymentWidgetNetbankingV2Binding((LinearLayout) rootView, edtNetBank, linearLayoutBottomContainer, paymentMethodBottomWidget, paymentMethodTopWidget, recyclerViewTopBanks, textViewBankDownMessage, textViewNetBank);
    }
    // Converts the numeric id into its resource name so the message identifies the view, and
    // throws rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
