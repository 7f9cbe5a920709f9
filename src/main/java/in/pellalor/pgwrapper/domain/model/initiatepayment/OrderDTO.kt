/*
 * Order data mapped by Gson to the annotated JSON keys, parcelable between Android components.
 */
package `in`.pellalor.pgwrapper.domain.model.initiatepayment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * amount is a Long, unlike CardInitiatePaymentResponse's String amount.
 */
@Keep
@Parcelize
data class  OrderDTO(
    @SerializedName("orderId")
    var orderId: String,
    @SerializedName("amount")
    var amount: Long,
    @SerializedName("isOrderConversion")
    var isOrderConversion: Boolean,
): Parcelable
