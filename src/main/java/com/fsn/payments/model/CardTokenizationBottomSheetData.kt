/*
 * Parcelable set of heading, message and button texts for a card-tokenization sheet; every field
 * defaults to an empty string, so a no-argument instance is valid.
 */
package com.fsn.payments.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CardTokenizationBottomSheetData(
    val mainHeading: String = "",
    val subHeading: String = "",
    val firstMessage: String = "",
    val secondMessage: String = "",
    val thirdMessage: String = "",
    val positiveConfirmationCtaText: String = "",
    val negativeConfirmationCtaText: String = "",
) : Parcelable
