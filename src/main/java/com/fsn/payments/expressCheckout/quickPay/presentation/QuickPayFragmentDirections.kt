/*
 * Builds the navigation actions that lead from the quick-pay screen to a delay screen, a CVV entry
 * screen or an error screen. Each nested data class pairs a fixed action id with a Bundle built
 * from its constructor values, and the companion factories construct those classes. Callers
 * receive only the NavDirections type and hand it to navigation. A destination finds each value
 * only under the same string key written here.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fsn.payments.R
import com.fsn.payments.expressCheckout.checkoutError.ExpressErrorType
import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and serves only as a holder for
 * the nested action classes and the companion factories.
 */
class QuickPayFragmentDirections private constructor() {
    data class ActionQuickPayFragmentToExpressCheckoutDelayFragment(
        val paymentTitleName: String,
        val amount: Float,
        val paymentMode: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_quickPayFragment_to_expressCheckoutDelayFragment

        override val arguments: Bundle
            get() {
                // A fresh Bundle is created on every read of arguments, so changing a bundle
                // returned earlier has no effect on later reads.
                val result = Bundle()
                result.putString("paymentTitleName", this.paymentTitleName)
                // The amount travels as a Float, so a value such as 499.99 is read back as 499.99f
                // and carries Float precision, not Double.
                result.putFloat("amount", this.amount)
                result.putString("paymentMode", this.paymentMode)
                return result
            }
    }

    /**
     * All sixteen values are required and none is nullable. For data class equality, offerKeys is
     * compared by array reference, so two actions built from equal but separate arrays are not
     * equal.
     */
    data class ActionQuickPayToCvvFragment(
        val cardNetwork: String,
        val cardImageUrl: String,
        val maskedCardNo: String,
        val cardName: String,
        val cardType: String,
        val cardNumber: String,
        val expiryYear: String,
        val expiryMonth: String,
        val binNumber: String,
        val paymentGateway: String,
        val bankName: String,
        val mode: String,
        val token: String,
        val offerKeys: Array<String>,
        val issuerBankIconUrl: String,
        val isCvvRequire: Boolean
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_QuickPay_to_CvvFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("cardNetwork", this.cardNetwork)
                result.putString("cardImageUrl", this.cardImageUrl)
                result.putString("maskedCardNo", this.maskedCardNo)
                result.putString("cardName", this.cardName)
                result.putString("cardType", this.cardType)
                result.putString("cardNumber", this.cardNumber)
                result.putString("expiryYear", this.expiryYear)
                result.putString("expiryMonth", this.expiryMonth)
                result.putString("binNumber", this.binNumber)
                result.putString("paymentGateway", this.paymentGateway)
                result.putString("bankName", this.bankName)
                result.putString("mode", this.mode)
                result.putString("token", this.token)
                // The array goes in under putStringArray, so the receiver must read it as a String
                // array rather than a list.
                result.putStringArray("offerKeys", this.offerKeys)
                result.putString("issuerBankIconUrl", this.issuerBankIconUrl)
                result.putBoolean("isCvvRequire", this.isCvvRequire)
                return result
            }
    }

    /**
     * Because the defaulted errorType comes before height, which has no default, relying on
     * GENERIC_ERROR needs a named argument, for example height = 300.
     */
    data class ActionQuickPayToErrorFragment(
        val errorType: ExpressErrorType = ExpressErrorType.GENERIC_ERROR,
        val height: Int
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_QuickPay_to_ErrorFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The runtime type check decides how errorType is stored. If ExpressErrorType is
                // Parcelable, it is stored as a Parcelable; otherwise, if it is Serializable, it
                // is stored as a Serializable. If it is neither, no errorType entry is written and
                // only height reaches the destination.
                if (Parcelable::class.java.isAssignableFrom(ExpressErrorType::class.java)) {
                    result.putParcelable("errorType", this.errorType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ExpressErrorType::class.java)) {
                    result.putSerializable("errorType", this.errorType as Serializable)
                }
                result.putInt("height", this.height)
                return result
            }
    }

    companion object {
        /**
         * Each factory only forwards its parameters unchanged to the matching data class, in the
         * same order.
         */
        fun actionQuickPayFragmentToExpressCheckoutDelayFragment(
            paymentTitleName: String,
            amount: Float,
            paymentMode: String
        ): NavDirections = ActionQuickPayFragmentToExpressCheckoutDelayFragment(paymentTitleName,
                amount, paymentMode)

        fun actionQuickPayToCvvFragment(
            cardNetwork: String,
            cardImageUrl: String,
            maskedCardNo: String,
            cardName: String,
            cardType: String,
            cardNumber: String,
            expiryYear: String,
            expiryMonth: String,
            binNumber: String,
            paymentGateway: String,
            bankName: String,
            mode: String,
            token: String,
            offerKeys: Array<String>,
            issuerBankIconUrl: String,
            isCvvRequire: Boolean
        ): NavDirections = ActionQuickPayToCvvFragment(
            cardNetwork,
            cardImageUrl,
            maskedCardNo,
            cardName,
            cardType,
            cardNumber,
            expiryYear,
            expiryMonth,
            binNumber,
            paymentGateway,
            bankName,
            mode,
            token,
            offerKeys,
            issuerBankIconUrl,
            isCvvRequire
        )

        /**
         * As with the class, omitting errorType requires a named argument, for example
         * actionQuickPayToErrorFragment(height = 300), which yields GENERIC_ERROR with height 300.
         */
        fun actionQuickPayToErrorFragment(errorType: ExpressErrorType =
                ExpressErrorType.GENERIC_ERROR, height: Int): NavDirections =
                ActionQuickPayToErrorFragment(errorType, height)
    }
}
