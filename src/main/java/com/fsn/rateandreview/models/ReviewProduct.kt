/*
 * Holds a product's rating and review summary with its top reviews and child products of the same
 * type, and it can be written to a Parcel or converted to and from JSON.
 */
package com.fsn.rateandreview.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * The zero defaults apply only when a constructor call leaves out those arguments; an explicit
 * null stays null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ReviewProduct (
    val name: String?,
    val id: String?,
    val ratingCount: Int? = 0,
    val rating: Double? = 0.0,
    val reviewCount: Int? = 0,
    val topReview: ArrayList<Review>?,
    val optionName: String?,
    val childProductList: ArrayList<ReviewProduct>?,
    val type : String?,
    val configurableType : String?,
    val shadeBackgroundUrl : String?,
    val selectedPosition: Int?
) : Parcelable
