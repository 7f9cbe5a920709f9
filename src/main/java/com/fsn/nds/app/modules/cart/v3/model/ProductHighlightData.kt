/*
 * Carries a product highlight block: a title, link and position plus a grid of rows, with creator,
 * launch and note rows, written to an Android Parcel by hand. The position and link go to the
 * Media base class, and getTitle reports the highlight title. The parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.fsn.nds.app.modules.cart.v3.model

import android.os.Parcel
import android.os.Parcelable

import com.fsn.nds.app.objects.Media

data class ProductHighlightData @JvmOverloads constructor(
    val highlightPosition: Int,
    val highlightTitle: String?,
    val highlightUrl: String?,
    val highlightDataList: List<ProductHighlightGridData>,
    // Creator, launch and note rows shown above the grid; an empty note title hides the note row.
    val createdByData: ProductHighlightGridData = ProductHighlightGridData("", "", false),
    val launchedData: ProductHighlightGridData = ProductHighlightGridData("", "", false),
    val noteData: ProductHighlightGridData = ProductHighlightGridData("", "", false)
): Media(highlightPosition, highlightUrl) {

    override fun getTitle(): String? = highlightTitle

    /**
     * Reads title, position, link and list, then the three rows, matching writeToParcel. Named
     * arguments run in the order written, so this order, not the parameter order, decides
     * decoding. A null list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        highlightTitle = parcel.readString(),
        highlightPosition = parcel.readInt(),
        highlightUrl = parcel.readString(),
        highlightDataList = parcel.createTypedArrayList(ProductHighlightGridData.CREATOR) ?: ArrayList(),
        createdByData = ProductHighlightGridData.CREATOR.createFromParcel(parcel),
        launchedData = ProductHighlightGridData.CREATOR.createFromParcel(parcel),
        noteData = ProductHighlightGridData.CREATOR.createFromParcel(parcel)
    )

    class ProductHighlightDataCreator : Parcelable.Creator<ProductHighlightData> {
        override fun createFromParcel(parcel: Parcel) = ProductHighlightData(parcel)

        override fun newArray(size: Int): Array<ProductHighlightData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ProductHighlightDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(highlightTitle)
        parcel.writeInt(highlightPosition)
        parcel.writeString(highlightUrl)
        parcel.writeTypedList(highlightDataList)
        createdByData.writeToParcel(parcel, flags)
        launchedData.writeToParcel(parcel, flags)
        noteData.writeToParcel(parcel, flags)
    }
}
