/*
 * Parcelable pair of COD fee texts whose defaults give a fixed English fee title and a
 * non-refundable note when built without arguments.
 */
package com.fsn.payments.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CODChargeMetadata(
    val title: String = "Cash Handling Fee",
    val subText: String = "This fee is charged to provide you with the convenience of paying at your doorstep. This fee will be non-refundable in case of returns."
) : Parcelable
