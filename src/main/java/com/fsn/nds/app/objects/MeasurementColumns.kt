/*
 * Measurement column (id, label, conversion flag) mapped from JSON keys by Gson that can also be
 * passed in a Parcel. The Parcel constructor reads the fields back in the same fixed order that
 * writeToParcel writes them, so the two must change together.
 */
package com.fsn.nds.app.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MeasurementColumns(
    @SerializedName("id")
    val id : String?,
    @SerializedName("label")
    val label : String?,
    @SerializedName("conversion")
    val conversion : Boolean?

): Parcelable {

    /**
     * Conversion becomes true only when the stored byte is exactly 1, so after a round trip the
     * flag is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() == 1.toByte()
    )

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(id)
        p0.writeString(label)
        // conversion is stored as a single byte; null is written as false
        p0.writeByte(if (conversion == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeasurementColumns> {
        override fun createFromParcel(parcel: Parcel): MeasurementColumns {
            return MeasurementColumns(parcel)
        }

        override fun newArray(size: Int): Array<MeasurementColumns?> {
            return arrayOfNulls(size)
        }
    }
}
