/*
 * A fixed NetBank entry with bank code "otherbank" and name "Other Bank" that keeps its offer and
 * selection state only in memory. Parceling writes a single int and restores a fresh instance, so
 * offerValid, offerMessage and selected come back as their defaults after crossing a Parcel.
 */
package com.fsn.payments.model

import android.os.Parcel
import android.os.Parcelable
import com.evleno.pg_facade.NetBank

class OtherBank : NetBank, Parcelable {
    private var offerValid: Boolean = false
    private var offerMessage: String = ""
    private var selected: Boolean = false
    /**
     * Nothing in this class assigns offerKeys, so getOfferKeys always returns null.
     */
    private var offerKeys: MutableList<String>? = null

    override fun getBankCode(): String = "otherbank"
    override fun getBankName(): String = "Other Bank"
    override fun isOfferValid(): Boolean = offerValid
    override fun setOfferValid(offerValid: Boolean) {
        this.offerValid = offerValid
    }
    override fun getOfferMessage(): String = offerMessage
    /**
     * A null message is stored as an empty string.
     */
    override fun setOfferMessage(offerMessage: String?) {
        this.offerMessage = offerMessage ?: ""
    }
    override fun isSelected(): Boolean = selected
    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }
    override fun getOfferKeys(): MutableList<String>? = offerKeys
    override fun getPriority(): Int {
        return 1000
    }

    override fun getStatus(): Boolean {
        return true
    }

    /**
     * Only two OtherBank instances are ordered, by name; any other type compares as equal (0).
     */
    override fun compareTo(other: Any?): Int {
        return if (other is OtherBank) getBankName().compareTo(other.getBankName()) else 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This int carries no state and is read back and dropped in createFromParcel, which keeps
        // writes and reads matched.
        dest.writeInt(1)
    }


    companion object CREATOR : Parcelable.Creator<OtherBank> {
        override fun createFromParcel(parcel: Parcel): OtherBank {
            parcel.readInt()
            return OtherBank()
        }

        override fun newArray(size: Int): Array<OtherBank?> {
            return arrayOfNulls(size)
        }
    }
}
