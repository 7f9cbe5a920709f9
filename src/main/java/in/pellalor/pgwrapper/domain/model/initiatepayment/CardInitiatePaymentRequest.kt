/*
 * Bundles everything sent to start a card payment: the card, user, order and gateway objects, the
 * fingerprint, checksum, payment mode, domain and session strings, and a free-form JSON metadata
 * object. Gson writes it out using the SerializedName keys, and Parcelize lets it travel between
 * Android components.
 */
package `in`.pellalor.pgwrapper.domain.model.initiatepayment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

/**
 * Unlike CardDTO, the constructor has no defaults, so every argument must be passed even when it
 * is null. metaData is marked RawValue so Parcelize accepts a Gson JsonObject, a type it has no
 * built-in handling for.
 */
@Keep
@Parcelize
data class CardInitiatePaymentRequest(
    @SerializedName("nykaaCardFingerprint")
    var nykaaCardFingerprint: String?,

    @SerializedName("checksum")
    var checksum: String?,

    @SerializedName("paymentMode")
    var paymentMode: String?,

    @SerializedName("domain")
    var domain: String?,

    @SerializedName("sessionRefId")
    var sessionRefId: String?,

    @SerializedName("cardDTO")
    var cardDTO: CardDTO?,

    @SerializedName("userDTO")
    var userDTO: UserDTO?,

    @SerializedName("orderDTO")
    var orderDTO: OrderDTO?,

    @SerializedName("pgDTO")
    var pgDTO: PgDTO?,

    @SerializedName("metaData")
    var metaData: @RawValue JsonObject?
) : Parcelable {

    // Leaves out the fingerprint, checksum, card and user fields.
    override fun toString(): String =
        "CardInitiatePaymentRequest(paymentMode=$paymentMode, domain=$domain, sessionRefId=$sessionRefId, " +
            "orderDTO=$orderDTO, pgDTO=$pgDTO, metaData=$metaData)"
}
