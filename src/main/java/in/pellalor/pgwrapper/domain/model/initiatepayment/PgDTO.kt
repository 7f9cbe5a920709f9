/*
 * Holds a payment gateway name and its transaction id, both nullable, as a Gson-mapped model.
 */
package `in`.pellalor.pgwrapper.domain.model.initiatepayment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so instances can travel
 * in a Bundle or Intent.
 */
@Keep @Parcelize
data class PgDTO(
    @SerializedName("paymentGateway")
    var paymentGateway: String?,
    @SerializedName("pgTransactionId")
    var pgTransactionId: String?
) : Parcelable
