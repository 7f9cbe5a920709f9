/*
 * Card token, expiry and session reference for payment creation, parcelable to pass between
 * Android components.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.JvmField

@Keep
@Parcelize
data class CardGetInfoForPaymentCreationResponse(@JvmField var token: String? = null, @JvmField val tokenExpiryTime: Long? = null, @JvmField val sessionRefId: String? = null) : Parcelable
