/*
 * One free-sample product, read from JSON by Gson and made parcelable by Parcelize, with
 * identifiers, titles, image, pack size, status and rule id; every field is nullable.
 */
package com.fsn.nds.app.modules.cart.v3.free_sample.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import org.jetbrains.annotations.Nullable

/**
 * showProductStatus is the only var, so it alone can change after parsing; name defaults to null,
 * so constructor calls may omit it.
 */
@Parcelize
data class FreeSampleProductData(
    @SerializedName("productId")
    @Nullable
    val productId: String?,

    @SerializedName("productTitle")
    @Nullable
    val productTitle: String?,

    @SerializedName("brandTitle")
    @Nullable
    val brandTitle: String?,

    @SerializedName("imageUrl")
    @Nullable
    val imageUrl: String?,

    @SerializedName("packSize")
    @Nullable
    val packSize: String?,

    @SerializedName("showProductStatus")
    @Nullable
    var showProductStatus: Int?,

    @SerializedName("ruleId")
    @Nullable
    val ruleId: Int?,

    @SerializedName("name")
    @Nullable
    val name: String? = null

): Parcelable
