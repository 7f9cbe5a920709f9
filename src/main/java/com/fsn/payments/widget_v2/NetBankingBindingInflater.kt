/*
 * Builds the net banking widget's view binding by hand. It inflates its layout, optionally adds it
 * to the parent, then looks up eight child views in turn and passes seven of them, after the root,
 * to the binding constructor. The first missing id stops the lookups and is reported by name in a
 * NullPointerException.
 */
package com.fsn.payments.widget_v2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.fsn.payments.R
import com.fsn.payments.databinding.LayoutPaymentWidgetNetbankingV2Binding
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object NetBankingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutPaymentWidgetNetbankingV2Binding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPaymentWidgetNetbankingV2Binding{
        // attachToRoot false keeps root as the layout's own top view, which the LinearLayout cast
        // below needs.
        val root = inflater.inflate(R.layout.layout_payment_widget_netbanking_v2, parent, false)
        if (attachToParent)
            // A null parent with attachToParent true throws NullPointerException here.
            parent!!.addView(root)
        // Holds the id of the view looked up last, reported if it is missing
        var id = R.id.edtNetBank
        run missingId@{
            val edtNetBank = ViewBindings.findChildViewById<TextInputEditText>(root, id) ?: return@missingId
            id = R.id.linearLayoutBottomContainer
            val linearLayoutBottomContainer = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missingId
            id = R.id.linearLayoutContainer
            // This container must be present or inflation fails, although the binding keeps no
            // reference to it.
            ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missingId
            id = R.id.paymentMethodBottomWidget
            val paymentMethodBottomWidget = ViewBindings.findChildViewById<PaymentMethodBottomWidget>(root, id) ?: return@missingId
            id = R.id.paymentMethodTopWidget
            val paymentMethodTopWidget = ViewBindings.findChildViewById<PaymentMethodTopWidget>(root, id) ?: return@missingId
            id = R.id.recyclerViewTopBanks
            val recyclerViewTopBanks = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: return@missingId
            id = R.id.textViewBankDownMessage
            val textViewBankDownMessage = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.textViewNetBank
            val textViewNetBank = ViewBindings.findChildViewById<TextInputLayout>(root, id) ?: return@missingId
            // The cast throws ClassCastException if the layout's top view is not a LinearLayout;
            // since run is inline, this return exits invoke.
            return LayoutPaymentWidgetNetbankingV2Binding(
                root as LinearLayout, edtNetBank, linearLayoutBottomContainer, paymentMethodBottomWidget,
                paymentMethodTopWidget, recyclerViewTopBanks, textViewBankDownMessage, textViewNetBank
            )
        }
        // Reached only after a failed lookup, with id naming the view that was not found.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
