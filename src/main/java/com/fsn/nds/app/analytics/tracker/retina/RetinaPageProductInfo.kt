/*
 * Carries a product's id, brand, SKU, name and two optional prices, and lets Android pass them
 * through a Parcel. writeToParcel writes the four strings, then each price behind an int flag, and
 * the creator reads them back in that same order, so both sides must change together.
 */
package com.fsn.nds.app.analytics.tracker.retina

import android.os.Parcel
import android.os.Parcelable

data class RetinaPageProductInfo(

    var productId: String? = null,

    var productBrand: String? = null,

    var productSku: String? = null,

    var productName: String? = null,

    var productDp: Double? = null,

    var productMrp: Double? = null,

    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = RetinaPageProductInfoCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productBrand)
        parcel.writeString(productSku)
        parcel.writeString(productName)
        // Nullable doubles are written as a presence flag (0 = null, 1 = value follows)
        if (productDp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a mutable var cannot be smart-cast after the null check.
            parcel.writeDouble(productDp!!)
        }
        if (productMrp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productMrp!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class RetinaPageProductInfoCreator : Parcelable.Creator<RetinaPageProductInfo> {
        /**
         * If productDp was null, the first readInt returns 0, no double is read, and the next
         * readInt is productMrp's flag.
         */
        override fun createFromParcel(parcel: Parcel) = RetinaPageProductInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
           if (parcel.readInt() == 0) null else parcel.readDouble(),
           if (parcel.readInt() == 0) null else parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<RetinaPageProductInfo?> {
            return arrayOfNulls(size)
        }

    }

}
