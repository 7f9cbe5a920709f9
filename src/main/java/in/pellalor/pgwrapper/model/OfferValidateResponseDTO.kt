/*
 * Offer validation result: a validity flag and an optional styled message.
 */
package `in`.pellalor.pgwrapper.model

import android.text.SpannableStringBuilder

data class OfferValidateResponseDTO(
    val isOfferValid: Boolean,
    val message: SpannableStringBuilder?
)
