/*
 * Holds the onboarding profile settings read from remote config, which Gson fills by the
 * serialized field names, and lets them be passed between Android components as a Parcelable. get
 * looks the object up by key, and getProfilePageData turns its attributes into the list of profile
 * fields still to ask for. writeToParcel and CREATOR must handle the fields in the same order,
 * with an int flag before the nullable meta and attributes.
 */
package com.fsn.nds.app.objects.RemoteConfig

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nds.app.objects.User
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.google.gson.annotations.SerializedName

data class OnBoardingProfileConfig(
        @SerializedName("enabled")
        var enabled: Boolean = false,
        @SerializedName("mandatory")
        var mandatory: Boolean = false,
        @SerializedName("firstPageMeta")
        var meta: FirstPageMeta? = null,
        @SerializedName("variant")
        var variant: String = "a",
        @SerializedName("attributes")
        var attributes: MutableList<ProfilePageAttributes>? = null,
        @SerializedName("homeNudgeMessage")
        var message: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingProfileConfig> {
            // Reads the fields in the order writeToParcel writes them, and a flag of 0 means null.
            // variant uses !! because it is written from a non-null String.
            override fun createFromParcel(parcel: Parcel) = OnBoardingProfileConfig(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if(parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<FirstPageMeta>().createFromParcel(parcel) else null,
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) {
                        // The int after the presence flag gives the list size, and that many
                        // attributes are then read in turn.
                        MutableList(parcel.readInt()) {
                            kotlinx.parcelize.parcelableCreator<ProfilePageAttributes>().createFromParcel(parcel)
                        }
                    } else null,
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<OnBoardingProfileConfig?> {
                return arrayOfNulls<OnBoardingProfileConfig>(size)
            }
        }

        fun get(key: String): OnBoardingProfileConfig? {
            return RemoteConfigManager.fetchObject(OnBoardingProfileConfig::class.java, key) as OnBoardingProfileConfig?
        }
    }

    fun getProfilePageData(user: User): MutableList<ProfilePageAttributes> {
        with (attributes) {
            this?.forEach {
               // Only the ids name, dob and gender are checked against the user, and any other id
               // keeps its enabled flag.
               val value = when (it.id) {
                    "name" -> user.name
                    "dob" -> user.dob
                    "gender" -> user.gender
                    else -> return@forEach
                }
                // Fields the user already filled in are not asked for again
                if (!value.isNullOrBlank())
                    // This changes the stored attribute objects, so the flag stays false on later
                    // calls.
                    it.enabled = false
            }
        }

        // For example, orders 3, 1, 2 where order 1 is "name" and the user has a name return
        // orders 2 then 3. Null attributes give an empty list.
        return (attributes?.filter{
            it.enabled
        }?.sortedBy {
            it.order
        } ?: mutableListOf()).toMutableList()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (enabled) 1 else 0)
            writeInt(if (mandatory) 1 else 0)
            if(meta == null) writeInt(0) else {
                writeInt(1)
                meta?.writeToParcel(dest, flags)
            }

            writeString(variant)
            // Writes a presence flag, then the size, then each attribute, matching what CREATOR
            // reads.
            if (attributes == null) writeInt(0) else {
                writeInt(1)
                writeInt(attributes?.size ?: 0)
                attributes?.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
            writeString(message)
        }
    }
}
