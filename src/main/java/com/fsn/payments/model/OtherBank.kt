package com.fsn.payments.model

import android.os.Parcel
import android.os.Parcelable
import com.evleno.pg_facade.NetBank

class OtherBank : NetBank, Parcelable {
    override val bankCode: String
        get() = "otherbank"
    override val bankName: String
        get() = "Other Bank"
    override var isOfferValid: Boolean = false
    override var offerMessage: String = ""
    override var isSelected: Boolean = false
    override var offerKeys: MutableList<String>? = null
    override fun getPriority(): Int {
        return 1000
    }

    override fun getStatus(): Boolean {
        return true
    }

    override fun compareTo(other: Any?): Int {
        // Any non-OtherBank value compares as equal.
        return if (other is OtherBank) bankName.compareTo(other.bankName) else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a marker int is written; offer and selection state return as defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }


    companion object CREATOR : Parcelable.Creator<OtherBank> {
        override fun createFromParcel(parcel: Parcel): OtherBank {
            // Reads back the single marker int that writeToParcel wrote.
            parcel.readInt()
            return OtherBank()
        }

        override fun newArray(size: Int): Array<OtherBank?> {
            return arrayOfNulls(size)
        }
    }
}
