package com.fsn.payments.credpay.widget

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * A one-argument callback whose behaviour is fixed by action: 0 toggles the progress container,
 * and any other value checks the position.
 */
internal class CredPayVisibilityHandler(
    private val missile: CredPayPaymentWidget,
    private val action: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // Shows or hides the progress container
            0 -> {
                // Throws if value is null or not a Boolean. A null binding or container makes this
                // a no-op.
                val visible = value as Boolean
                missile.binding?.progressContainer?.visibility = if (visible) View.VISIBLE else View.GONE
            }
            // Clicks the top widget when the given position is this widget's payment method
            else -> {
                // Any Number is accepted and truncated, for example 2.9 becomes 2. Null or a
                // non-number throws.
                val index = (value as Number).toInt()
                if (missile.paymentMethodPosition == index) {
                    missile.binding?.paymentMethodTopWidget?.performClick()
                }
            }
        }
    }
}
