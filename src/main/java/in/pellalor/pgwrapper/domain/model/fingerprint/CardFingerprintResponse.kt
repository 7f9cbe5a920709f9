/*
 * Parcelable response with one nullable fingerprint field, which Gson leaves null when the JSON
 * omits that key.
 */
package `in`.pellalor.pgwrapper.domain.model.fingerprint

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CardFingerprintResponse(
    @SerializedName("nykaaCardFingerprint")
    val nykaaCardFingerprint: String?
) : Parcelable
