/*
 * Parcelable data class for a widget category that holds its products, images, sort and filter
 * data. @Parcelize generates the parcel code for the constructor properties, and customParams
 * derives request parameters from sort.
 */
package com.fsn.nds.app.objects

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class WidgetCategory(
    @field:SerializedName(value = "id")
    var id: String?,

    @field:SerializedName(value = "name")
    var name: String?,

    @field:SerializedName(value = "title")
    var title: String?,

    @field:SerializedName(value = "subTitle")
    var subTitle: String?,

    @field:SerializedName(value = "products")
    var products: List<Product?>?,

    @field:SerializedName(value = "images")
    var images: List<String?>?,

    @field:SerializedName(value = "sort")
    var sort: String?,

    @field:SerializedName(value = "filter_data")
    var filterData: String? = ""
) : Parcelable {
    /**
     * Builds a new map on every access. It holds only a "sort" key, for example sort "price_asc"
     * gives {sort=price_asc}. A null sort gives an empty map, so despite the nullable type this
     * getter never returns null.
     */
    val customParams: HashMap<String, String>?
        get() {
            val hashMap = HashMap<String, String>()
            // Copies sort into a local so the null check can smart-cast it, since sort is a
            // mutable var.
            val sort = sort
            if (sort != null) {
                hashMap["sort"] = sort
            }
            return hashMap
        }
}
