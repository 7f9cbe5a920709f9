/*
 * Parcelable set of user profile fields. Each field is a nullable String that defaults to empty,
 * so any subset may be given, and Keep protects the class from shrinking.
 */
package com.fsn.payments.web_checkout.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
data class UserData(
    val userId: String? = "",
    val loginEmail: String? = "",
    val firstname: String? = "",
    val lastname: String? = "",
    val mobile: String? = "",
    val is_loyal: String? = "",
    val form_key: String? = "",
    val storeId: String? = ""
) : Parcelable
