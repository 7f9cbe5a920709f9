/*
 * Holds one highlight grid row: a title, a subtitle and a mutable full-row flag. It is written to
 * an Android Parcel as two strings followed by one byte.
 */
package com.fsn.nds.app.modules.cart.v3.model

import android.os.Parcel
import android.os.Parcelable

import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightGridData.ProductHighlightGridDataCreator

data class ProductHighlightGridData(
    val title: String,
    val subTitle: String,
    var isFullRow: Boolean
): Parcelable {
    class ProductHighlightGridDataCreator : Parcelable.Creator<ProductHighlightGridData> {
        /**
         * Reads in write order. Null strings become empty, and only byte 1 gives true, so any
         * other byte reads as false.
         */
        override fun createFromParcel(parcel: Parcel) = ProductHighlightGridData(
            title = parcel.readString() ?: "",
            subTitle = parcel.readString() ?: "",
            isFullRow = parcel.readByte() == 1.toByte()
        )

        override fun newArray(size: Int): Array<ProductHighlightGridData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = ProductHighlightGridDataCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeByte(if (isFullRow) 1 else 0)
    }
}
