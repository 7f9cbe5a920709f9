/*
 * Parcelable description of one payment-offer info row: its text, its type, its style and colour,
 * whether the title and value show, and optional icon and terms links.
 */
package com.fsn.payments.offers_revamp.model

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class PaymentOffersInfoListModel(
    val title: String?,
    val value: String?,
    val textType: PaymentOffersInfoListTextType,

    @StyleRes
    val titleStyle : Int,

    @StyleRes
    val valueStyle : Int,

    @ColorInt
    val titleColor : Int,

    @ColorInt
    val valueColor: Int,

    val isTitleVisible: Boolean,

    val isValueVisible: Boolean,

    val iconUrl: String? = "",

    val tncUrl: String? = "",

    val isFirstTncText: Boolean = false

)  : Parcelable
