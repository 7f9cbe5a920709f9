/*
 * Parcelable holder for COD charge settings, with defaults for every field so it can be built
 * empty; charges is the only mutable field, changed in place by updateCharges.
 */
package com.fsn.payments.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CODChargesData(
    @JvmField val enable: Boolean = false,
    @JvmField val pickFromApi: Boolean = false,
    @JvmField var charges: Double = 0.0,
    @JvmField val description: String = "",
    @JvmField val nudge: String = "",
    @JvmField val isRevampEnabled:Boolean?=false
) : Parcelable {

    /**
     * Changes this instance in place, so copies made earlier with copy() keep the old charges
     * value.
     */
    fun updateCharges(charges: Double) {
        this.charges = charges
    }
}
