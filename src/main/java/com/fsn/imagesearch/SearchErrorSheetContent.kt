/*
 * Draws the search error sheet in two layers chosen by variant. The outer layer shows
 * RoundedCornerBottomSheet, whose close runs ErrorSheetAction(fragment, 0). Inside it, a fresh
 * variant-0 instance draws SearchErrorView with the fragment's error text.
 */
package com.fsn.imagesearch

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fsn.imagesearch.views.RoundedCornerBottomSheet

// variant 0 draws the error view, any other variant wraps it in the bottom sheet
internal class SearchErrorSheetContent(
    private val fragment: SearchErrorBottomSheetFragment,
    private val variant: Int
) {
    @Composable
    fun Content() {
        when (variant) {
            0 -> {
                // Without a listener, the inner layer draws nothing, so the sheet shows empty.
                val styleProvider = fragment.listener ?: return
                SearchErrorView(
                    modifier = Modifier.padding(
                        horizontal = SearchErrorLiterals.iconSizeDp.dp,
                        vertical = 0.dp
                    ),
                    title = fragment.errorTitle ?: fragment.getString(R.string.generic_error_title),
                    message = fragment.errorMessage ?: fragment.getString(R.string.generic_error_message),
                    styleProvider = styleProvider,
                    ctaText = SearchErrorLiterals.reuploadLabel,
                    onCtaClick = ErrorSheetAction(fragment, 1)
                )
            }

            else -> {
                RoundedCornerBottomSheet(onClose = ErrorSheetAction(fragment, 0)) {
                    SearchErrorSheetContent(fragment, 0).Content()
                }
            }
        }
    }

}
