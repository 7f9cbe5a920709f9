package com.fsn.nds.app.modules.cart.v3.model

import android.os.Parcel
import android.os.Parcelable

import com.fsn.nds.app.objects.Media

data class ProductHighlightData(
    override val title: String?,
    override val position: Int,
    override val url: String?,
    val highlightDataList: List<ProductHighlightGridData>
): Media(position, url) {

    /**
     * Fields must be read in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        position = parcel.readInt(),
        url = parcel.readString(),
        highlightDataList = parcel.createTypedArrayList(ProductHighlightGridData.CREATOR) ?: ArrayList()
    )

    class ProductHighlightDataCreator : Parcelable.Creator<ProductHighlightData> {
        override fun createFromParcel(parcel: Parcel) = ProductHighlightData(parcel)

        override fun newArray(size: Int): Array<ProductHighlightData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find CREATOR by reflection.
         */
        @JvmField
        val CREATOR = ProductHighlightDataCreator()
    }

    override fun describeContents() = 0

    /**
     * Order here fixes the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(position)
        parcel.writeString(url)
        parcel.writeTypedList(highlightDataList)
    }
}
