/*
 * Pairs a domain with a payment gateway name as the JSON body of a card OTP resend request, and
 * neither field accepts null.
 */
package `in`.pellalor.pgwrapper.domain.model.otp

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardResendOtpRequest(
    @SerializedName("domain")
    var domain: String,
    @SerializedName("paymentGateway")
    var paymentGateway: String
) : Parcelable
