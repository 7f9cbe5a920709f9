/*
 * Parcelable display state for a payment option; checked and mobileNumber stay mutable, and
 * mobileNumber defaults to an empty string.
 */
package com.fsn.payments.bnpl.model

import android.os.Parcelable
import com.fsn.payments.enums.PaymentMethods
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BnplUiModel constructor(
    val bnplIcon: Int,
    val title: String,
    val errorMessage: String,
    val paymentMethods: PaymentMethods,
    var checked: Boolean,
    var mobileNumber: String? = ""
) : Parcelable
