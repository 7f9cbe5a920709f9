package com.evleno.ndn_sdk.utility

/**
 * Null, empty and whitespace-only text all count as blank.
 */
fun String?.isNullOrBlankText(): Boolean = this.isNullOrBlank()

/**
 * The text as a whole number; null, blank or non-numeric text gives 0.
 */
fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0
