package com.fsn.nds.app.modules.cart.v3.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * All text fields may be null; discountAmount is 0.0 when not supplied.
 */
@Parcelize
data class OfferLabelDetails(
    val id: String? = null,

    val label: String? = null,

    val subtext: String? = null,

    val discountAmount: Double = 0.toDouble()
) : Parcelable {
    /**
     * The amount first, as the cart repository and the label mapper build them.
     */
    constructor(discountAmount: Double, id: String?, label: String?, subtext: String?) : this(id, label, subtext, discountAmount)

    override fun toString(): String {
        return "OfferLabelDetails(id=$id, label=$label, subtext=$subtext, discountAmount=$discountAmount)"
    }
}
