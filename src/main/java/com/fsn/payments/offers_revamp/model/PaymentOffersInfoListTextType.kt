/*
 * Enum of info-row kinds, each with an int viewType, made Parcelable by hand through its constant
 * name.
 */
package com.fsn.payments.offers_revamp.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class PaymentOffersInfoListTextType(val viewType: Int) : Parcelable {
    TABULAR(1),
    YOU_GET(2),
    DETAIL_TNC(3),
    TNC(4),
    Title(5);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing the name rather than the ordinal means reordering constants is harmless, but
     * renaming one breaks reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class PaymentOffersInfoListTextTypeCreator : Parcelable.Creator<PaymentOffersInfoListTextType> {
        /**
         * readString()!! throws on null, and valueOf throws IllegalArgumentException for an
         * unknown name.
         */
        override fun createFromParcel(`in`: Parcel) =
            PaymentOffersInfoListTextType.valueOf(`in`.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<PaymentOffersInfoListTextType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOffersInfoListTextType> = PaymentOffersInfoListTextTypeCreator()
    }
}
