/*
 * Carries the same domain and paymentGateway keys as CardResendOtpRequest plus an otp key, and all
 * three are non-null strings.
 */
package `in`.pellalor.pgwrapper.domain.model.otp

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardSubmitOtpRequest(
    @SerializedName("otp")
    var otp: String,
    @SerializedName("domain")
    var domain: String,
    @SerializedName("paymentGateway")
    var paymentGateway: String
) : Parcelable
