package com.fsn.payments.model

import android.content.Context
import android.text.TextUtils
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert

/**
 * The warning shown above the payment methods list. It is taken from the first payment alert of
 * the creation info whose status is Warning or Hide and which carries a message; warningType is
 * that status (2 = warning, 3 = some methods hidden). Without such an alert, the cart's disabled
 * payment method message is shown as a hidden-methods warning. message stays null when neither
 * exists.
 */
class GetAllPaymentsWarningMessage(
    context: Context?,
    paymentParameters: PaymentParameters?,
    creationInfo: GetInfoForPaymentCreationResponse?
) {

    @JvmField
    var message: String? = null

    @JvmField
    var warningType: Int = 0

    init {
        val alert = creationInfo?.paymentAlert?.firstOrNull {
            it != null && !TextUtils.isEmpty(it.message) &&
                (it.status == PaymentAlert.PaymentAlertStatus.Warning.status ||
                    it.status == PaymentAlert.PaymentAlertStatus.Hide.status)
        }
        if (alert != null) {
            message = alert.message
            warningType = alert.status
        } else if (!TextUtils.isEmpty(paymentParameters?.disabledPaymentMethodMessage)) {
            message = paymentParameters?.disabledPaymentMethodMessage
            warningType = PaymentAlert.PaymentAlertStatus.Hide.status
        }
    }
}
