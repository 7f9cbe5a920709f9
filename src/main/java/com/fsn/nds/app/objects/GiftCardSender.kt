/*
 * Mutable Parcelable record of a sender's name and contact, with parcel code generated by
 * @Parcelize.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GiftCardSender(
    var name: String = "",
    var contact: String = ""
): Parcelable
