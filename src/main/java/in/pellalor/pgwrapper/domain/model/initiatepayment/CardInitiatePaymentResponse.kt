/*
 * Holds a card payment initiation reply, mapped by Gson to the JSON keys named in each
 * @SerializedName, and passed between Android components as a Parcelable.
 */
package `in`.pellalor.pgwrapper.domain.model.initiatepayment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardInitiatePaymentResponse(
    @SerializedName("orderId")
    var orderId: String,
    @SerializedName("amount")
    var amount: String,
    @SerializedName("paymentMode")
    var paymentMode: String,
    @SerializedName("domain")
    var domain: String,
    @SerializedName("txnStatus")
    var txnStatus: String,
    @SerializedName("pgPaymentId")
    var pgPaymentId: String,
    @SerializedName("pgId")
    var pgId: Long,
    @SerializedName("s2sSupported")
    var s2sSupported: Boolean,
    @SerializedName("redirectTemplate")
    var redirectTemplate: String,
    @SerializedName("redirectUrl")
    var redirectUrl: String,
    @SerializedName("paymentGateway")
    var paymentGateway: String,
    @SerializedName("token")
    var token: String,
    @SerializedName("resendOtpTimer")
    var resendOtpTimer: Int,
    @SerializedName("sessionRefId")
    var sessionRefId: String?
): Parcelable
