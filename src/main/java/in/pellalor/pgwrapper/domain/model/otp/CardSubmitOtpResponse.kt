/*
 * Holds a SubmitOTP and a ResendOTP object, read from the JSON keys submitOtp and resendOtp, which
 * differ in case from the property names.
 */
package `in`.pellalor.pgwrapper.domain.model.otp

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardSubmitOtpResponse(
    @SerializedName("submitOtp")
    var submitOTP: SubmitOTP,
    @SerializedName("resendOtp")
    var resendOTP: ResendOTP
) : Parcelable
