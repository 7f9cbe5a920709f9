/*
 * Collects the result of a gift card purchase and flattens the list of purchased cards into
 * display strings; it is Parcelable so it can move between Android components.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GcSuccessResponse(
    var gcList: List<GiftCardPurchasedInfo> = emptyList(),
    var sender: GiftCardSender?,
    var gcAmount: Double = 0.0,
    var gcPaymentMode: String = "",
    var orderId: String = ""
) : Parcelable{

    fun getRecipientContact(): String{
        // Uses each card's email, falling back to its mobile when the email is blank; a null value
        // becomes empty, and the entries are joined with ", ".
        return gcList.joinToString(transform = { gc-> (if(gc.recipientEmail.isNullOrBlank()) gc.recipientMobile else gc.recipientEmail).orEmpty() })
    }

    fun getPaymentMethodName(): String{
        // Only the first card's payment mode is read, and an empty list gives "".
        return if(gcList.isNullOrEmpty()) "" else gcList[0].paymentMode
    }

    fun getRecipientsNames(): String{
        // Blank names keep their place as empty entries, so two cards where only the first is
        // named yield "A, ".
        return gcList.joinToString(transform = {gc-> if(gc.recipientName.isNullOrBlank()) "" else gc.recipientName })
    }

    fun getTransactionNo(): String{
        return gcList.joinToString(transform = {gc-> if(gc.transactionId.isNullOrBlank()) "" else gc.transactionId })
    }
}
