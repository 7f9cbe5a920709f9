/*
 * Parcelable enabled flag, title and subtitle for an other-payments option; @Keep guards it
 * against shrinking and @JvmField exposes plain Java fields.
 */
package com.fsn.payments.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class OtherPaymentsData(
    @JvmField val enabled: Boolean = false,
    @JvmField val title: String = "",
    @JvmField val subtitle: String = ""
) : Parcelable
