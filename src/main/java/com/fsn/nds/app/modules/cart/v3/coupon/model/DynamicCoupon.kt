/*
 * Pairs an Offer with whether it is applied, as a cart component that writes itself to a Parcel:
 * the Offer's fields first, then one int for the flag, read back by DynamicCouponCreator in the
 * same order.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import kotlinx.parcelize.parcelableCreator

data class DynamicCoupon(
    val offer: Offer,
    val isApplied: Boolean,
): TypedCartComponent, Parcelable {

    override fun getComponentType(): Int {
        return 26
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        offer.writeToParcel(parcel, flags)
        parcel.writeInt(if (isApplied) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DynamicCoupon(Offer=$offer, isApplied=$isApplied)"
    }

    companion object {
        @JvmField
        val CREATOR = DynamicCouponCreator()
    }

    class DynamicCouponCreator: Parcelable.Creator<DynamicCoupon> {
        override fun createFromParcel(source: Parcel): DynamicCoupon {
            val offer = parcelableCreator<Offer>().createFromParcel(source)
            // The flag int is read only after the Offer's fields are consumed; any non-zero value
            // becomes true.
            return DynamicCoupon(offer = offer, isApplied = source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DynamicCoupon?> {
                return arrayOfNulls(size)
        }
    }
}
