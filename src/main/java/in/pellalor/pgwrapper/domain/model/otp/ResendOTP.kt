/*
 * Carries a resend-OTP reply: its status, whether resending is supported, and a timer value, each
 * read by Gson under the serialized name shown.
 */
package `in`.pellalor.pgwrapper.domain.model.otp

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class ResendOTP(
    @field:SerializedName("status")
    var status: String,
    @field:SerializedName("isSupported")
    var isSupported: Boolean,
    @field:SerializedName("timer")
    var timer: Int
) : Parcelable
