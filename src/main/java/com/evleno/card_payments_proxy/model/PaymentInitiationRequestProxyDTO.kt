/*
 * Carries a payment-initiation request made of five nullable strings, four nullable nested DTOs
 * and optional Gson JSON metadata, and moves it through Android Parcels. writeToParcel writes the
 * fields in a fixed order and puts a presence flag before each nested DTO. The Parcel constructor
 * reads them back in that same order, and CREATOR hands that constructor to the framework.
 */
package com.evleno.card_payments_proxy.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentInitiationRequestProxyDTO(
    val sessionRefId: String?,
    val nykaaCardFingerprint: String?,
    val checksum: String?,
    val paymentMode: String?,
    val domain: String?,
    val cardDTO: CardProxyDTO?,
    val userDTO: UserProxyDTO?,
    val orderDTO: OrderProxyDTO?,
    val pgDTO: PgProxyDTO?,
    @SerializedName("metaData")
    val metaData: com.google.gson.JsonObject?
) : Parcelable {
    /**
     * Reads must follow writeToParcel field for field, because a change in order on either side
     * shifts every later read. A flag of 0 gives null and reads no nested bytes. metaData is
     * rebuilt by parsing the stored JSON text with a new Gson, and null text stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<CardProxyDTO>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else UserProxyDTO.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<OrderProxyDTO>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PgProxyDTO.CREATOR.createFromParcel(parcel),
        parcel.readString()?.let { com.google.gson.Gson().fromJson(it, com.google.gson.JsonObject::class.java) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionRefId)
        parcel.writeString(nykaaCardFingerprint)
        parcel.writeString(checksum)
        parcel.writeString(paymentMode)
        parcel.writeString(domain)
        // 0 marks an absent DTO. 1 means the DTO's own fields follow, which is what the
        // constructor's readInt check relies on.
        if (cardDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardDTO?.writeToParcel(parcel, flags)
        }
        if (userDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userDTO?.writeToParcel(parcel, flags)
        }
        if (orderDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderDTO?.writeToParcel(parcel, flags)
        }
        if (pgDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pgDTO?.writeToParcel(parcel, flags)
        }
        // metaData is stored as its JSON text, or null, since Parcel cannot write a JsonObject
        // directly.
        parcel.writeString(metaData?.toString())
    }

    /**
     * 0 declares that the parcelled contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentInitiationRequestProxyDTO> {
            override fun createFromParcel(parcel: Parcel): PaymentInitiationRequestProxyDTO {
                return PaymentInitiationRequestProxyDTO(parcel)
            }

            override fun newArray(size: Int): Array<PaymentInitiationRequestProxyDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
