/*
 * Gson model of one notification channel: its id, title, the list of places it is enabled on, a
 * default status, and the notification segments under it. Each segment is a NotificationType that
 * can cross a Parcel, but only its meta id, title, subtitle and status are written, so every other
 * segment field comes back at its default.
 */
package com.fsn.nds.app.objects

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class  NotificationData {
    @Expose
    @SerializedName("notificationChannelId")
    var notificationChannelId = 0
    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("enabledOn")
    var enabledOn: List<String>? = null

    @Expose
    @SerializedName("defaultStatus")
    private val defaultStatus: Boolean? = null


    @Expose
    @SerializedName("notificationType")
    val notificationType: List<NotificationType> = emptyList()


    @Keep
    inner class MarketingChannelEvent {
        @Expose
        @SerializedName("clevertap")
        var clevertap: String? = null
    }

    @Keep
    class NotificationType : Parcelable {
        var channelId = 0

        @Expose
        @SerializedName("marketingChannelEvent")
        var marketingChannelEvent: MarketingChannelEvent? = null

        @Expose
        @SerializedName("notificationMetaId")
        var notificationMetaId = 0

        @Expose
        @SerializedName("title")
        var title: String? = null


        @Expose
        @SerializedName("subTitle")
        var subTitle: String? = null
        /**
         * Parcelled as an int, 1 for true and 0 otherwise.
         */
        var status = false

        /**
         * Tab of the notification detail screen that this segment opens; not parcelled.
         */
        @Expose
        @SerializedName("tabId")
        var tabId: String? = null

        constructor()

        /**
         * Reads in the same order writeToParcel writes: meta id, title, subtitle, then status.
         */
        constructor(`in`: Parcel) : this() {
            notificationMetaId = `in`.readInt()
            title = `in`.readString()
            subTitle = `in`.readString()
            status = `in`.readInt() == 1
        }

        /**
         * channelId and marketingChannelEvent are not written, so they come back as 0 and null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(notificationMetaId)
            dest.writeString(title)
            dest.writeString(subTitle)
            dest.writeInt(if (status) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationType> {
            override fun createFromParcel(parcel: Parcel): NotificationType {
                return NotificationType(parcel)
            }

            override fun newArray(size: Int): Array<NotificationType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
