package com.fsn.nds.app.ui.commonviews

import androidx.compose.ui.text.input.TextFieldValue
import com.fsn.rateandreview.models.RatingResponse
import com.fsn.rateandreview.viewmodels.ReviewViewModel

/**
 * Shared lambda with two modes.
 * Mode 0: forwards the text of a [TextFieldValue] to a (String) -> Unit callback
 * when its length does not exceed the captured limit.
 * Other modes: applies a [RatingResponse] page to a [ReviewViewModel] and returns its reviews.
 */
class TextLengthOrRatingLambda(
    private val limitOrPage: Int,
    private val mode: Int,
    private val target: Any,
) : Function1<Any, Any?> {
    override fun invoke(input: Any): Any? {
        when (mode) {
            0 -> {
                val value = input as TextFieldValue
                // Text longer than the limit is not forwarded: with a limit of 10, a 10-character
                // text passes and an 11-character one is dropped.
                if (value.text.length <= limitOrPage) {
                    @Suppress("UNCHECKED_CAST")
                    (target as (String) -> Unit)(value.text)
                }
                return Unit
            }
            else -> {
                // The casts throw ClassCastException when input or target does not match the mode.
                val response = input as RatingResponse
                val viewModel = target as ReviewViewModel
                // The first page starts with a fresh map of like states
                if (limitOrPage == 0) {
                    viewModel.likedStates.clear()
                }
                val filter = response.filter
                // A missing filter resets tags to an empty list and title, so earlier tags are not
                // kept.
                viewModel.tagItems = filter?.tags?.items ?: emptyList()
                viewModel.tagTitle = filter?.tags?.title ?: ""
                val reviewPage = response.response
                // A null isLiked is stored as false. imageCount is never reset here, so it adds up
                // across pages.
                reviewPage?.reviews?.map { data ->
                    viewModel.likedStates[data.reviewId] = data.isLiked ?: false
                    if (viewModel.countImages) {
                        viewModel.imageCount = viewModel.imageCount + (data.images?.size ?: 0)
                    }
                }
                return reviewPage?.reviews
            }
        }
    }
}
