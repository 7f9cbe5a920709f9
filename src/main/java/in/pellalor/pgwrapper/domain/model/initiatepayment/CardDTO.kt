/*
 * Holds the card part of a payment request, with raw card details (number, CVV, expiry), token
 * fields and two optional flags. Gson maps each property to the JSON key in its SerializedName,
 * and Parcelize lets the object be passed between Android components.
 */
package `in`.pellalor.pgwrapper.domain.model.initiatepayment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Keep stops code shrinking from removing or renaming the class. Every field defaults to null, so
 * an empty instance can be built and filled in later.
 */
@Keep
@Parcelize
data class CardDTO(
    @SerializedName("cardNumber")
    var cardNumber: String? = null,

    @SerializedName("cvv")
    var cvv: String? = null,

    @SerializedName("expiryMonth")
    var expiryMonth: String? = null,

    @SerializedName("expiryYear")
    var expiryYear: String? = null,

    @SerializedName("pgTokenReferenceId")
    var pgTokenReferenceId: String? = null,

    @SerializedName("tokenRequester")
    var tokenRequester: String? = null,

    @SerializedName("optToSaveCard")
    var optToSaveCard: Boolean? = null,

    @SerializedName("isNewToken")
    var isNewToken: Boolean? = null
) : Parcelable
