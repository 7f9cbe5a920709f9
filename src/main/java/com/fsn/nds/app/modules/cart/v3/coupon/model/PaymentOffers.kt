/*
 * Models a cart component that lists payment offers, each with text fields, optional summary rows
 * and optional how-to-apply steps, and writes their Parcel layout by hand. PaymentOffers writes a
 * presence flag, a count and each Offer. Each Offer writes its strings, a flagged OfferSummary
 * list and two more strings, and each OfferSummary writes two strings and an int. Every creator
 * reads in the exact write order, so adding or reordering a field needs matching changes on both
 * sides.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.model

import android.os.Parcel
import android.os.Parcelable
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent

data class PaymentOffers(
    val offers: List<Offer>? = null
) : TypedCartComponent, Parcelable {

    /**
     * Constant, independent of how many offers are held.
     */
    override fun getComponentType(): Int {
        return 24
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Null writes a lone 0, while an empty list writes 1 then 0, so the creator can tell null
        // and empty apart.
        offers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { offer ->
                offer.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = PaymentOffersCreator()
    }

    class PaymentOffersCreator: Parcelable.Creator<PaymentOffers> {
        override fun createFromParcel(source: Parcel): PaymentOffers {
            val offers = if (source.readInt() == 0){
                null
            } else{
                val size = source.readInt()
                val list = ArrayList<Offer>(size)
                repeat(size){
                    // Offer here resolves to the nested PaymentOffers.Offer, not the dynamicoffers
                    // Offer that DynamicCoupon imports.
                    list.add(Offer.CREATOR.createFromParcel(source))
                }
                list
            }
            return PaymentOffers(
                offers = offers
            )
        }

        override fun newArray(size: Int): Array<PaymentOffers?> {
            return arrayOfNulls(size)
        }
    }

    data class Offer(
        val title: String? = null,
        val iconUrl: String? =null,
        val shortMessage: String? = null,
        val description: String? = null,
        val offerSummary: List<OfferSummary>? = null,
        val tnc: String? = null,
        val tncLink: String? = null,
        // Steps shown under "how to apply" in the details sheet; not part of the parcel layout.
        val howToApply: List<HowToApplyStep>? = null,
    ) : Parcelable {

        /**
         * Layout: title, iconUrl, shortMessage, description, a summary block (0, or 1 plus size
         * plus rows), then tnc and tncLink. writeString accepts null, so the nullable strings need
         * no flags.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(iconUrl)
            parcel.writeString(shortMessage)
            parcel.writeString(description)
            offerSummary?.let {
                parcel.writeInt(1)
                parcel.writeInt(offerSummary.size)
                it.forEach { offerSummary->
                    offerSummary.writeToParcel(parcel, flags)
                } }?: parcel.writeInt(0)
            parcel.writeString(tnc)
            parcel.writeString(tncLink)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = OfferCreator()
        }

        override fun toString(): String {
            return "Offer(title=$title, iconUrl=$iconUrl, shortMessage=$shortMessage, description=$description, offerSummary=$offerSummary, tnc=$tnc, tncLink=$tncLink)"
        }

        class OfferCreator: Parcelable.Creator<Offer> {
            /**
             * Arguments are evaluated in the order written, which matches the write order; moving
             * a named argument here would shift every following read.
             */
            override fun createFromParcel(source: Parcel): Offer {
                    return Offer(
                        title = source.readString(),
                        iconUrl = source.readString(),
                        shortMessage = source.readString(),
                        description = source.readString(),
                        offerSummary = if (source.readInt() == 0) null else {
                            val size = source.readInt()
                            val list = ArrayList<OfferSummary>(size)
                            repeat(size){
                                list.add(OfferSummary.CREATOR.createFromParcel(source))
                            }
                            list
                        },
                        tnc = source.readString(),
                        tncLink = source.readString()
                    )
            }

            override fun newArray(size: Int): Array<Offer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Plain data holder; unlike its siblings it is neither Parcelable nor written by
     * Offer.writeToParcel.
     */
    data class HowToApplyStep(val name: String, val stepNumber: String)

    data class OfferSummary(
        val key: String,
        val value: String,
        val    highlight: Boolean
    ): Parcelable {

        override fun toString(): String {
            return "OfferSummary(key=$key, value=$value, highlight=$highlight)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(value)
            parcel.writeInt(if (highlight) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = OfferSummaryCreator()

            /**
             * Builds a row with highlight false, e.g. create("Discount", "10%") equals
             * OfferSummary("Discount", "10%", false).
             */
            fun create(key: String, value: String): OfferSummary {
                return OfferSummary(key, value, false)
            }
        }

        class OfferSummaryCreator: Parcelable.Creator<OfferSummary> {
            /**
             * key and value are written non-null, so the !! checks throw only if the stream is out
             * of step and a null string is read. highlight is true for any non-zero int.
             */
            override fun createFromParcel(source: Parcel): OfferSummary {
                return OfferSummary(
                    key = source.readString()!!,
                    value = source.readString()!!,
                    highlight = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OfferSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
