/*
 * Payment metadata mapped by Gson to the annotated keys and parcelable; either value may be null.
 */
package `in`.pellalor.pgwrapper.domain.model.initiatepayment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class MetaData(
    @SerializedName("var1")
    var var1: String?,
    @SerializedName("razorpayCustId")
    var razorpayCustId: String?
): Parcelable
