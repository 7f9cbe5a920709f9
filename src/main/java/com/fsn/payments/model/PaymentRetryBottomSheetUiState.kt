package com.fsn.payments.model

import android.os.Parcelable
import com.fsn.payments.enums.MasterPaymentStatus
import com.fsn.payments.enums.PaymentMethods
import kotlinx.android.parcel.Parcelize

/**
 * UI STATE FOR RETRY PAYMENT BOTTOM SHEET
 * ---------------------------------------
 * Holds the texts, icon, order and payment methods shown by the retry bottom sheet.
 */
@Parcelize
data class PaymentRetryBottomSheetUiState(
    var iconUrl: String = "",
    var title: String = "Payment failed",
    var description: String = "Any amount deducted shall be refunded automatically.",
    var message: String = "Continue saving \u20b91,023, complete payment now!",
    var payButtonText: String = "Retry payments again",
    val orderId: String = "",
    val masterPaymentStatus: MasterPaymentStatus = MasterPaymentStatus.FAILURE,
    val paymentMethodList: List<PaymentMethods> = emptyList()
) : Parcelable
