/*
 * Parcelable amount limits holding only the e-giftcard amounts, read from the hyphenated JSON key
 * and possibly null.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AmountLimits(@SerializedName("e-giftcard") val eGiftCard: GiftCardAmounts?) : Parcelable
