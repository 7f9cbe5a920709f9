/*
 * Parcelable request carrying a card number and an optional hash; Gson maps the fields by their
 * SerializedName keys, and @Keep guards the class against shrinking.
 */
package `in`.pellalor.pgwrapper.domain.model.fingerprint

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardFingerprintRequest(
    @SerializedName("cardNumber")
    var cardNumber: String,
    @SerializedName("cardHash")
    var cardHash: String? = null
) : Parcelable
