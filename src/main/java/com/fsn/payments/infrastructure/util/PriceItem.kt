/*
 * A Parcelable price line whose value is shown as a positive currency string, or as zeroValue when
 * exactly zero.
 */
package com.fsn.payments.infrastructure.util

import android.os.Parcelable

import com.fsn.payments.model.InvoiceItem

import kotlinx.android.parcel.Parcelize

import kotlin.math.abs

@Parcelize
data class PriceItem(
    val description: String,
    val value: Double,
    val itemType: InvoiceItem.ItemType,
    val zeroValue: String = "",
    val infoButtonVisible: Boolean = false
) : Parcelable {

    fun getFormattedValue(): String {
        return if (value != 0.0) {
            // Values strictly between 0 and 1, such as 0.4, display as formatted 0.0. Negatives
            // such as -25.5 display as 25.5.
            if (value > 0 && value < 1) {
                CommonUtils.formatCurrency(0.0)
            } else {
                CommonUtils.formatCurrency(abs(value))
            }
        } else {
            zeroValue
        }
    }

    fun getRewardPointsFormattedValue(): String {
        return if (value != 0.0) CommonUtils.formatCurrency(abs(value))
        else zeroValue
    }
}
