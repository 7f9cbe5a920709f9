/*
 * Holds the display text and image URL for one message block, used by Failure for both its
 * fallback and non-fallback messages.
 */
package com.fsn.payments.payment_failure.model

import android.os.Parcelable

import com.google.gson.annotations.Expose

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so callers must handle each one being missing.
 */
@Parcelize
data class FallbackMessages(
    @Expose @SerializedName("imageUrl") val imageUrl: String?,
    @Expose @SerializedName("nudge") val nudge: String?,
    @Expose @SerializedName("subTitle") val subTitle: String?,
    @Expose @SerializedName("title") val title: String?,
):Parcelable
