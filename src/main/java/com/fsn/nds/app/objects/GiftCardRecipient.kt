package com.fsn.nds.app.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardRecipient(
    var recipientName: String = "",
    var recipientEmail: String? = null,
    var recipientMobile: String? = "",
    var amount: Int = 0,
    var message: String? = "",
) : Parcelable {
    // Prefers the mobile number and falls back to the e-mail address when no number is set.
    fun getContact(): String? {
        // An empty mobile counts as unset, so with the defaults this returns recipientEmail, which
        // is null.
        return if (this.recipientMobile.isNullOrEmpty()) this.recipientEmail else this.recipientMobile
    }
}
