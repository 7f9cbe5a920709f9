/*
 * Binds the views of a payment layout, whose root is a LinearLayout, to typed public final fields.
 * The fields include an offer text view, an address input with its TextInputLayout, an app list
 * RecyclerView with its container and warning text, an info image, a bottom container, and the
 * shared top and bottom payment method widgets. inflate builds the layout and passes its root to
 * bind. bind finds eleven child ids in order and builds the object only if none is missing.
 */
package com.fsn.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fsn.payments.R;
import com.fsn.payments.widget.PaymentMethodBottomWidget;
import com.fsn.payments.widget_v2.PaymentMethodTopWidget;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout_payment_widget_upi_v2.xml. */
public final class LayoutPaymentWidgetUpiV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final AppCompatTextView cardOfferText;
  @NonNull
  public final TextInputEditText edtNewVpa;
  /**
   * The declared type is ConstraintLayout, and bind casts the view found at R.id.flVpa to that
   * type.
   */
  @NonNull
  public final ConstraintLayout flVpa;
  @NonNull
  public final LinearLayout linearLayoutBottomContainer;
  @NonNull
  public final LinearLayout linearLayoutUpiApps;
  @NonNull
  public final PaymentMethodBottomWidget paymentMethodBottomWidget;
  @NonNull
  public final PaymentMethodTopWidget paymentMethodTopWidget;
  @NonNull
  public final RecyclerView recyclerViewUpiApps;
  @NonNull
  public final AppCompatTextView textViewUpiAppsWarning;
  @NonNull
  public final TextInputLayout tilVpa;
  @NonNull
  public final AppCompatImageView upiInfo;

  public LayoutPaymentWidgetUpiV2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView cardOfferText, @NonNull TextInputEditText edtNewVpa, @NonNull ConstraintLayout flVpa, @NonNull LinearLayout linearLayoutBottomContainer, @NonNull LinearLayout linearLayoutUpiApps, @NonNull PaymentMethodBottomWidget paymentMethodBottomWidget, @NonNull PaymentMethodTopWidget paymentMethodTopWidget, @NonNull RecyclerView recyclerViewUpiApps, @NonNull AppCompatTextView textViewUpiAppsWarning, @NonNull TextInputLayout tilVpa, @NonNull AppCompatImageView upiInfo) {
    this.rootView = rootView;
    this.cardOfferText = cardOfferText;
    this.edtNewVpa = edtNewVpa;
    this.flVpa = flVpa;
    this.linearLayoutBottomContainer = linearLayoutBottomContainer;
    this.linearLayoutUpiApps = linearLayoutUpiApps;
    this.paymentMethodBottomWidget = paymentMethodBottomWidget;
    this.paymentMethodTopWidget = paymentMethodTopWidget;
    this.recyclerViewUpiApps = recyclerViewUpiApps;
    this.textViewUpiAppsWarning = textViewUpiAppsWarning;
    this.tilVpa = tilVpa;
    this.upiInfo = upiInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then calls addView itself when attachToParent is true, so bind
   * always gets the inflated root. A null parent in that case makes addView throw.
   */
  @NonNull
  public static LayoutPaymentWidgetUpiV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payment_widget_upi_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentWidgetUpiV2Binding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      // This id uses snake_case while the field is cardOfferText. The R.id constant follows the
      // layout, not the field.
      id = R.id.card_offer_text;
      // The declared local type acts as the cast. A view of another class at this id throws
      // ClassCastException rather than taking the missing-view path.
      AppCompatTextView cardOfferText = ViewBindings.findChildViewById(rootView, id);
      if (cardOfferText == null) {
        break missingId;
      }
      id = R.id.edtNewVpa;
      TextInputEditText edtNewVpa = ViewBindings.findChildViewById(rootView, id);
      if (edtNewVpa == null) {
        break missingId;
      }
      id = R.id.flVpa;
      ConstraintLayout flVpa = ViewBindings.findChildViewById(rootView, id);
      if (flVpa == null) {
        break missingId;
      }
      id = R.id.linearLayoutBottomContainer;
      LinearLayout linearLayoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottomContainer == null) {
        break missingId;
      }
      id = R.id.linearLayoutUpiApps;
      LinearLayout linearLayoutUpiApps = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutUpiApps == null) {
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
      id = R.id.recyclerViewUpiApps;
      RecyclerView recyclerViewUpiApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpiApps == null) {
        break missingId;
      }
      id = R.id.textViewUpiAppsWarning;
      AppCompatTextView textViewUpiAppsWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpiAppsWarning == null) {
        break missingId;
      }
      id = R.id.tilVpa;
      TextInputLayout tilVpa = ViewBindings.findChildViewById(rootView, id);
      if (tilVpa == null) {
        break missingId;
      }
      id = R.id.upiInfo;
      AppCompatImageView upiInfo = ViewBindings.findChildViewById(rootView, id);
      if (upiInfo == null) {
        break missingId;
      }
      // The arguments are positional, and several neighbours share a type: two LinearLayouts, and
      // two AppCompatTextViews in other slots. A swap would still compile, so keep the order equal
      // to the constructor's. The rootView cast needs a LinearLayout root.
      return new LayoutPaymentWidgetUpiV2Binding((LinearLayout) rootView, cardOfferText, edtNewVpa, flVpa, linearLayoutBottomContainer, linearLayoutUpiApps, paymentMethodBottomWidget, paymentMethodTopWidget, recyclerViewUpiApps, textViewUpiAppsWarning, tilVpa, upiInfo);
    }
    // Resolves the first missing id to its resource name and throws, so a partly bound object is
    // never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
