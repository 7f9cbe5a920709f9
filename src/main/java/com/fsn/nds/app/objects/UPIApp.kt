/*
 * Describes a UPI payment app option that is read from JSON and passed between Android components
 * as a Parcelable. The parcel constructor and writeToParcel must handle title, packageName and
 * iconIntentUrl in the same order, or the fields will be read back swapped.
 */
package com.fsn.nds.app.objects

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class UPIApp() : Parcelable {

    @field:Expose
    @field:SerializedName("title")
    var title: String? = null

    @field:Expose
    @field:SerializedName("package")
    var packageName: String? = null
    /**
     * Never written to the parcel, so a copy rebuilt through CREATOR always has this set to null.
     */
    var iconDrawable: Drawable? = null

    @field:Expose
    @field:SerializedName("iconIntentUrl")
    var iconIntentUrl: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        packageName = parcel.readString()
        iconIntentUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(packageName)
        parcel.writeString(iconIntentUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static field named CREATOR to rebuild parcelled UPIApp objects, so this
     * companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<UPIApp> {
        override fun createFromParcel(parcel: Parcel): UPIApp {
            return UPIApp(parcel)
        }

        override fun newArray(size: Int): Array<UPIApp?> {
            return arrayOfNulls(size)
        }
    }

}
