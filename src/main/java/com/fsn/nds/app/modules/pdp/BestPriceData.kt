/*
 * Parcelable holder for a best-price offer: selling price, message, offer type, numeric best price
 * and discount, the offers behind it and an optional Style for text color, gradient and icon.
 */
package com.fsn.nds.app.modules.pdp

import android.os.Parcelable
import com.fsn.nds.app.objects.BestOffers
import kotlinx.parcelize.Parcelize

@Parcelize
data class BestPriceData(
    val sp: String?,
    val bestPriceOfferMsg: CharSequence?,
    val identifier: OfferType,
    val bestOfferPrice: Double,
    val bestOfferDiscount: Double,
    val bestOfferList: List<BestOffers>,
    val style: Style?
) : Parcelable {

    /**
     * A data class compares IntArray fields by reference, so Style overrides equals and hashCode
     * together so that equal styles also hash alike.
     */
    @Parcelize
    data class Style(
        val textColor: Int? = null,
        val gradient: IntArray? = null,
        val iconUrl: String? = null
    ) : Parcelable {

        // Compares the gradient by content rather than by array reference.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Style
            if (textColor != other.textColor) return false
            // Null gradients on both sides count as equal; a null on only one side does not.
            if (gradient != null) {
                if (other.gradient == null) return false
                if (!gradient.contentEquals(other.gradient)) return false
            } else if (other.gradient != null) return false
            if (iconUrl != other.iconUrl) return false
            return true
        }

        override fun hashCode(): Int {
            var result = textColor ?: 0
            // contentHashCode matches contentEquals, so two separate arrays holding 1 and 2 give
            // the same hash.
            result = 31 * result + (gradient?.contentHashCode() ?: 0)
            result = 31 * result + (iconUrl?.hashCode() ?: 0)
            return result
        }
    }
}
