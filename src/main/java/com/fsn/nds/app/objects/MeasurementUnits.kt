/*
 * Measurement unit (id and label) mapped from JSON by Gson and written to a Parcel as two strings.
 */
package com.fsn.nds.app.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MeasurementUnits(
    @SerializedName("id")
    val id : String?,
    @SerializedName("label")
    val label : String?
): Parcelable {

    /**
     * Reads id and then label, the order writeToParcel writes them; reordering either side swaps
     * the two fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(id)
        p0.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MeasurementUnits> {
        override fun createFromParcel(parcel: Parcel): MeasurementUnits {
            return MeasurementUnits(parcel)
        }

        override fun newArray(size: Int): Array<MeasurementUnits?> {
            return arrayOfNulls(size)
        }
    }
}
