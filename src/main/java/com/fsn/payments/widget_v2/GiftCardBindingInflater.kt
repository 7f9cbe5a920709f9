/*
 * Builds the gift card widget's view binding by hand. It inflates one layout, optionally attaches
 * it to the parent, then looks up twenty-four child views by id in a fixed order and passes them,
 * after the root, to the binding constructor. Lookups stop at the first missing view, and the id
 * variable, set just before each lookup, names that view in the thrown exception. The object is
 * itself a three-argument function, so it can be passed wherever an inflate function of that shape
 * is expected.
 */
package com.fsn.payments.widget_v2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.fsn.payments.R
import com.fsn.payments.databinding.LayoutPaymentWidgetGiftcardV2Binding
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object GiftCardBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutPaymentWidgetGiftcardV2Binding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPaymentWidgetGiftcardV2Binding{
        // Inflating with attachToRoot false makes inflate return the layout's own top view rather
        // than the parent, which the lookups and the ConstraintLayout cast below rely on; a
        // non-null parent still supplies the layout params.
        val root = inflater.inflate(R.layout.layout_payment_widget_giftcard_v2, parent, false)
        if (attachToParent)
            // Attaching requires a non-null parent; a null parent throws NullPointerException
            // here, before any lookup runs.
            parent!!.addView(root)
        // Holds the id of the view looked up last, reported if it is missing
        var id = R.id.bottomContainer
        // The labeled run lets each failed lookup leave with return@missingId and fall through to
        // the throw below, while the plain return inside exits invoke itself because run is
        // inline.
        run missingId@{
            // findChildViewById searches the views below root and yields null when none has the
            // id, which ends the block with id still holding this view's id.
            val bottomContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@missingId
            id = R.id.edt_giftcard_number
            val edtGiftcardNumber = ViewBindings.findChildViewById<TextInputEditText>(root, id) ?: return@missingId
            id = R.id.edt_giftcard_pin
            val edtGiftcardPin = ViewBindings.findChildViewById<TextInputEditText>(root, id) ?: return@missingId
            id = R.id.gift_card_apply
            val giftCardApply = ViewBindings.findChildViewById<Button>(root, id) ?: return@missingId
            id = R.id.giftCardRemove
            val giftCardRemove = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.gift_card_til
            val giftCardTil = ViewBindings.findChildViewById<TextInputLayout>(root, id) ?: return@missingId
            id = R.id.gift_pin_til
            val giftPinTil = ViewBindings.findChildViewById<TextInputLayout>(root, id) ?: return@missingId
            id = R.id.layGiftCardDetails
            val layGiftCardDetails = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@missingId
            id = R.id.payMessageLayout
            val payMessageLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@missingId
            id = R.id.paymentMethodBottomWidget
            val paymentMethodBottomWidget = ViewBindings.findChildViewById<PaymentMethodBottomWidget>(root, id) ?: return@missingId
            id = R.id.paymentMethodTopWidget
            val paymentMethodTopWidget = ViewBindings.findChildViewById<PaymentMethodTopWidget>(root, id) ?: return@missingId
            id = R.id.textViewPayNow
            val textViewPayNow = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.textViewWarning
            val textViewWarning = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvAmountPayable
            val tvAmountPayable = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvAmountPayableLabel
            val tvAmountPayableLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvCardBalanceAmount
            val tvCardBalanceAmount = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvCardBalanceLabel
            val tvCardBalanceLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvCardUsedAmount
            val tvCardUsedAmount = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvCardUsedLabel
            val tvCardUsedLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvCardValueAmount
            val tvCardValueAmount = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvCardValueLabel
            val tvCardValueLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvNykaaWalletUsedAmount
            // The wallet ids keep their layout names while the locals use shorter ones; both refer
            // to the same two views.
            val tvWalletUsedAmount = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvNykaaWalletUsedLabel
            val tvWalletUsedLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            id = R.id.tvPayRemainingAmountMsg
            val tvPayRemainingAmountMsg = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missingId
            // Arguments must follow the binding constructor's parameter order: root first, then
            // the children in the order the lookups ran. The cast throws ClassCastException if the
            // layout's top view is not a ConstraintLayout.
            return LayoutPaymentWidgetGiftcardV2Binding(
                root as ConstraintLayout, bottomContainer,
                edtGiftcardNumber, edtGiftcardPin, giftCardApply, giftCardRemove, giftCardTil,
                giftPinTil, layGiftCardDetails, payMessageLayout, paymentMethodBottomWidget,
                paymentMethodTopWidget, textViewPayNow, textViewWarning, tvAmountPayable, tvAmountPayableLabel,
                tvCardBalanceAmount, tvCardBalanceLabel, tvCardUsedAmount, tvCardUsedLabel, tvCardValueAmount,
                tvCardValueLabel, tvWalletUsedAmount, tvWalletUsedLabel, tvPayRemainingAmountMsg
            )
        }
        // Reached only after a lookup returned null; getResourceName turns the last assigned id
        // into a name of the form package:id/entry for the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
