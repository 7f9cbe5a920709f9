/*
 * Holds app version, device type and customer id, each nullable so that a missing JSON key becomes
 * null.
 */
package `in`.pellalor.pgwrapper.domain.model.initiatepayment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep @Parcelize
data class UserDTO(
    @SerializedName("appVersion")
    var appVersion: String?,
    @SerializedName("deviceType")
    var deviceType: String?,
    @SerializedName("customerId")
    var customerId: String?
) : Parcelable
