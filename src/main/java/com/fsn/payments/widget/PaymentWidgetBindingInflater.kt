/*
 * Inflates the saved Paytm wallet widget layout and builds its binding object after checking that
 * each required child view exists. The lookups run one after another in a fixed order. Each step
 * stores the id it is about to look up before calling findChildViewById, so when a lookup returns
 * null the nested ifs fall through with that id still set. The code after the nest turns that id
 * into a resource name and throws, so a binding is returned only when every lookup succeeds.
 */
package com.fsn.payments.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.fsn.payments.AppResources
import com.fsn.payments.databinding.LayoutPaymentWidgetSavedPaytmWalletBinding
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Because it is an object that implements the three-argument function type, it can be passed
 * wherever an inflate function of that shape is expected, with no instance to create.
 */
object PaymentWidgetBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LayoutPaymentWidgetSavedPaytmWalletBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayoutPaymentWidgetSavedPaytmWalletBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and the root is then added by hand. If attachToParent is true while parent is null, the
        // non-null assertion throws.
        val root = inflater.inflate(AppResources.LayoutIds.layout_payment_widget_saved_paytm_wallet, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id of the view currently looked up, reported if it is missing
        var id: Int = AppResources.IdRes.addMoneyPayGroup
        val addMoneyPayGroup = ViewBindings.findChildViewById<Group>(root, id)
        if (addMoneyPayGroup != null) {
            id = AppResources.IdRes.bottomContainer
            val bottomContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
            if (bottomContainer != null) {
                id = AppResources.IdRes.btnWalletAddMoney
                val btnWalletAddMoney = ViewBindings.findChildViewById<Button>(root, id)
                if (btnWalletAddMoney != null) {
                    id = AppResources.IdRes.etAddAmount
                    val etAddAmount = ViewBindings.findChildViewById<TextInputEditText>(root, id)
                    if (etAddAmount != null) {
                        id = AppResources.IdRes.paymentMethodBottomWidget
                        val paymentMethodBottomWidget = ViewBindings.findChildViewById<PaymentMethodBottomWidget>(root, id)
                        if (paymentMethodBottomWidget != null) {
                            id = AppResources.IdRes.paymentMethodTopWidget
                            val paymentMethodTopWidget = ViewBindings.findChildViewById<PaymentMethodTopWidget>(root, id)
                            if (paymentMethodTopWidget != null) {
                                id = AppResources.IdRes.tilAddAmount
                                val tilAddAmount = ViewBindings.findChildViewById<TextInputLayout>(root, id)
                                if (tilAddAmount != null) {
                                    id = AppResources.IdRes.tvInsufficientBal
                                    val tvInsufficientBal = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                                    if (tvInsufficientBal != null) {
                                        id = AppResources.IdRes.tvWarning
                                        // tvWarning must exist for a binding to be returned, yet
                                        // the constructor receives only the root and the eight
                                        // views found before it.
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(root, id) != null) {
                                            // The cast throws ClassCastException if the inflated
                                            // root view is not a ConstraintLayout.
                                            return LayoutPaymentWidgetSavedPaytmWalletBinding(root as ConstraintLayout, addMoneyPayGroup,
                                                bottomContainer, btnWalletAddMoney,
                                                etAddAmount, paymentMethodBottomWidget,
                                                paymentMethodTopWidget, tilAddAmount,
                                                tvInsufficientBal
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

        // This line runs only when a lookup returned null. getResourceName gives the
        // package-qualified name and itself throws if the id is not a known resource.
        val missingId: String = root.resources.getResourceName(id)

        throw NullPointerException("Missing required view with ID: ".plus(missingId))

    }
}
