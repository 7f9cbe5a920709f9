/*
 * A Kotlin object, so all callers share one instance reached by name.
 * AnalyticsEventsFromPaymentSdk calls it from its SDK callbacks.
 */
package com.fsn.nds.app.paymentsdk

import android.content.Context

import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.payments.enums.MasterPaymentStatus

// Hooks for payment SDK analytics events; none of them records anything at present.
object PaymentAnalyticsHelper {

    fun trackingCODAlterPopup(context: Context?, message: String?) {}

    /**
     * Discount and cart are typed Any?, so callers can pass any value, including null. Only the
     * cart response is non-null.
     */
    fun trackPaymentPageLoad(discount: Any?, cart: Any?, cartResponse: CartResponse2) {}

    fun trackBackFrictionSheetResponse(context: Context?) {}

    fun trackHelpIconClicked(context: Context?) {}

    fun trackPayNowClickWithOffers(codCharges: Any?) {}

    fun trackPaymentPageBackClick(context: Context?) {}

    fun trackWalletOTPFailure(context: Context?) {}

    fun trackWalletOTPResend(context: Context?) {}

    fun trackWalletOTPSuccess(context: Context?) {}

    fun trackPaymentMethodClick(context: Context?) {}

    fun trackCODChargesSwitchToPrepaid() {}

    fun trackOtherPaymentOptionClick() {}

    fun trackPaymentFailureBottomSheetCrossButtonClicked() {}

    /**
     * Takes the SDK's payment status, which may be null.
     */
    fun trackPaymentFailureBottomSheet(masterPaymentStatus: MasterPaymentStatus?) {}

    fun trackPaymentFailurePayNow() {}

    fun trackPaymentFailureRetryBottomSheet() {}
}
