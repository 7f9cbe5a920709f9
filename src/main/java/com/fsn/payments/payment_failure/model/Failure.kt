/*
 * Models the failure outcome: two optional message sets and a map from string keys to lists of
 * strings.
 */
package com.fsn.payments.payment_failure.model

import android.os.Parcelable

import com.google.gson.annotations.Expose

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only modes is declared non-null; either message set may be absent.
 */
@Parcelize
data class Failure(
    @Expose @SerializedName("fallbackMessages") val fallbackMessages: FallbackMessages?,
    @Expose @SerializedName("modes") val modes: Map<String, List<String>>,
    @Expose @SerializedName("nonFallbackMessages") val nonFallbackMessages: FallbackMessages?,
): Parcelable
