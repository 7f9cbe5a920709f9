/*
 * Carries a submit-OTP reply as a status string and an optional error message.
 */
package `in`.pellalor.pgwrapper.domain.model.otp

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * errorMessage is the only nullable field, so a reply without it still parses.
 */
@Parcelize
@Keep
data class SubmitOTP(
    @field:SerializedName("status")
    var status: String,
    @field:SerializedName("errorMessage")
    val errorMessage: String?
) : Parcelable
