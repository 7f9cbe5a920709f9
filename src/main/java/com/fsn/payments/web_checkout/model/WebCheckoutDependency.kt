package com.fsn.payments.web_checkout.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/** What the host hands the web checkout screen in its intent: the app version and the user's data. */
@Parcelize
@Keep
data class WebCheckoutDependency(
    val appVersion: String? = "",
    val userData: UserData? = null
) : Parcelable
