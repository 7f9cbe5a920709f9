/*
 * Wraps one ResendOTP object, which Gson reads from the JSON key resendOtp even though the
 * property is spelled resendOTP.
 */
package `in`.pellalor.pgwrapper.domain.model.otp

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardResendOtpResponse(
    @SerializedName("resendOtp")
    var resendOTP: ResendOTP
) : Parcelable
