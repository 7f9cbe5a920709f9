package com.fsn.imagesearch

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fsn.imagesearch.views.RoundedCornerBottomSheet

// variant 0 draws the error view, any other variant wraps it in the bottom sheet
internal class SearchErrorSheetContent(
    private val fragment: SearchErrorBottomSheetFragment,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The body is skipped only when the changed bits show no input changed and the
                // composer allows skipping.
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -217512894, changed, -1,
                            "com.fsn.imagesearch.SearchErrorBottomSheetFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (SearchErrorBottomSheetFragment.kt:93)"
                        )
                    }
                    SearchErrorView(
                        modifier = Modifier.padding(
                            horizontal = SearchErrorLiterals.iconSizeDp.dp,
                            vertical = 0.dp
                        ),
                        title = fragment.errorTitle ?: fragment.getString(R.string.generic_error_title),
                        subTitle = fragment.errorMessage ?: fragment.getString(R.string.generic_error_message),
                        uiErrorConfig = fragment.styleProvider,
                        buttonText = SearchErrorLiterals.reuploadLabel,
                        onButtonClick = ErrorSheetAction(fragment, 1),
                        composer = composer
                    )
                    // Each traceEventStart is paired with traceEventEnd, so tracing stays
                    // balanced.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // A skipped group must still be closed so the composer stays in step.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1249324445, changed, -1,
                            "com.fsn.imagesearch.SearchErrorBottomSheetFragment.onCreateView.<anonymous>.<anonymous> (SearchErrorBottomSheetFragment.kt:90)"
                        )
                    }
                    RoundedCornerBottomSheet(
                        onDismissRequest = ErrorSheetAction(fragment, 0),
                        content = composableLambda(composer, -217512894, true, SearchErrorSheetContent(fragment, 0)),
                        composer = composer
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
