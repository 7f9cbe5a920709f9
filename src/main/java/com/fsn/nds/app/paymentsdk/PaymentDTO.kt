/*
 * Carries payment input between Android components as a Parcelable. Every field has a default, so
 * PaymentDTO() is a Cart payment with an empty option list and a total of 0.0.
 */
package com.fsn.nds.app.paymentsdk

import android.os.Parcelable

import com.fsn.nds.app.objects.GiftCardSender
import com.fsn.payments.enums.PaymentType

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentDTO(
    val paymentType: PaymentType = PaymentType.Cart,
    val paymentPayLoad: String = "",
    val paymentOptions: List<String> = listOf(),
    val paymentTotal: Double = 0.0,
    val giftCardSender: GiftCardSender? = null
) : Parcelable
