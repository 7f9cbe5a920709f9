/*
 * Builds the UPI v2 layout binding by hand. It inflates the layout detached, adds it to the parent
 * only when asked, then looks up each required child by id in a fixed order. The binding is
 * created only if every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id that was not found. The lid variable carries the id of the lookup in progress, which is
 * what lets the error name the right view.
 */
package com.fsn.payments.widget_v2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.fsn.payments.R
import com.fsn.payments.databinding.LayoutPaymentWidgetUpiV2Binding
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object UpiWidgetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutPaymentWidgetUpiV2Binding {

    override fun invoke(inflator: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPaymentWidgetUpiV2Binding {
        // Inflating with attachToRoot false and calling addView afterwards keeps the returned view
        // as the layout root. A null parent with attachToParent true throws at the !!.
        val view = inflator.inflate(R.layout.layout_payment_widget_upi_v2, parent, false)
        if (attachToParent)
            // The view is attached before any lookup, so it stays in the parent even if a lookup
            // below throws.
            parent!!.addView(view)
        // Each step stores its id in lid before searching, so on failure lid still holds the id
        // that was missing.
        var lid: Int = R.id.card_offer_text
        val cardOfferText = ViewBindings.findChildViewById<AppCompatTextView>(view, lid)
        // Each check depends on the one before. The first null skips all deeper lookups and falls
        // through to the throw at the end.
        if (cardOfferText != null) {
            lid = R.id.edtNewVpa
            val edtNewVpa = ViewBindings.findChildViewById<TextInputEditText>(view, lid)
            if (edtNewVpa != null) {
                lid = R.id.flVpa
                val flVpa = ViewBindings.findChildViewById<ConstraintLayout>(view, lid)
                if (flVpa != null) {
                    lid = R.id.linearLayoutBottomContainer
                    val linearLayoutBottomContainer =
                        ViewBindings.findChildViewById<LinearLayout>(view, lid)
                    if (linearLayoutBottomContainer != null) {
                        lid = R.id.linearLayoutContainer
                        val linearLayoutContainer = ViewBindings.findChildViewById<LinearLayout>(view, lid)
                        if (linearLayoutContainer != null) {
                            lid = R.id.linearLayoutUpiApps
                            val linearLayoutUpiApps = ViewBindings.findChildViewById<LinearLayout>(view, lid)
                            if (linearLayoutUpiApps != null) {
                                lid = R.id.paymentMethodBottomWidget
                                val paymentMethodBottomWidget =
                                    ViewBindings.findChildViewById<PaymentMethodBottomWidget>(view, lid)
                                if (paymentMethodBottomWidget != null) {
                                    lid = R.id.paymentMethodTopWidget
                                    val paymentMethodTopWidget =
                                        ViewBindings.findChildViewById<PaymentMethodTopWidget>(view, lid)
                                    if (paymentMethodTopWidget != null) {
                                        lid = R.id.recyclerViewUpiApps
                                        val recyclerViewUpiApps =
                                            ViewBindings.findChildViewById<RecyclerView>(view, lid)
                                        if (recyclerViewUpiApps != null) {
                                            lid = R.id.textViewUpiAppsWarning
                                            val textViewUpiAppsWarning =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, lid)
                                            if (textViewUpiAppsWarning != null) {
                                                lid = R.id.tilVpa
                                                val tilVpa = ViewBindings.findChildViewById<TextInputLayout>(view, lid)
                                                if (tilVpa != null) {
                                                    lid = R.id.upiInfo
                                                    val upiInfo =
                                                        ViewBindings.findChildViewById<AppCompatImageView>(view, lid)
                                                    if (upiInfo != null) {
                                                        // The layout root must be a LinearLayout, or this
                                                        // cast throws ClassCastException. Arguments follow
                                                        // the binding constructor's order, not the lookup
                                                        // order.
                                                        return LayoutPaymentWidgetUpiV2Binding(
                                                            view as LinearLayout,
                                                            cardOfferText,
                                                            edtNewVpa,
                                                            flVpa,
                                                            linearLayoutBottomContainer,
                                                            linearLayoutUpiApps,
                                                            paymentMethodBottomWidget,
                                                            paymentMethodTopWidget,
                                                            recyclerViewUpiApps,
                                                            textViewUpiAppsWarning,
                                                            tilVpa,
                                                            upiInfo
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name. For example, a missing tilVpa
        // gives a message ending in "id/tilVpa".
        val message: String = "Missing required view with ID: ".plus(view.resources.getResourceName(lid))
        throw NullPointerException(message)
    }

}
