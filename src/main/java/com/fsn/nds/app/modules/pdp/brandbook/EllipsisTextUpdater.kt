/*
 * Suspending step that works only while the text is collapsed. It takes a measured
 * TextLayoutResult and a container size, and finds where the container fits on the last visible
 * line of ellipsized text. It then writes the container's position into ellipsisOffsetState and
 * the shortened text into truncatedTextState. Nothing changes while expanded, while either
 * measurement is null, or when the last line is not cut off.
 */
package com.fsn.nds.app.modules.pdp.brandbook

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

class EllipsisTextUpdater(
    private val maxLines: Int,
    private val textLayoutResult: TextLayoutResult?,
    private val containerSize: IntSize?,
    private val ellipsisOffsetState: MutableState<Offset>,
    private val text: String,
    private val expandedState: MutableState<Boolean>,
    private val truncatedTextState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val maxLineIndex = maxLines - 1
        if (expandedState.value) {
            return
        }
        val currentTextLayoutResult = textLayoutResult ?: return
        val currentContainerSize = containerSize ?: return
        // Acts only when the layout has exactly maxLines lines and the last one is ellipsized. For
        // example, maxLines 3 needs lineCount 3 and line index 2 to be cut off.
        if (maxLineIndex + 1 == currentTextLayoutResult.lineCount &&
            currentTextLayoutResult.isLineEllipsized(maxLineIndex)
        ) {
            // Starts one past the visible end of the last line because the loop decrements before
            // its first cursor lookup.
            var lastTextPosition = currentTextLayoutResult.getLineEnd(maxLineIndex, true) + 1
            // Worked case: with a layout width of 300 and a container width of 60, the loop moves
            // left and stops at the first position whose cursor left is 240 or less.
            var cursorRect: Rect
            // Step back from the end of the last line until the container fits after the text
            do {
                cursorRect = currentTextLayoutResult.getCursorRect(--lastTextPosition)
            } while (cursorRect.left > currentTextLayoutResult.size.width - currentContainerSize.width)

            // x puts the container at the cut point; y lifts it by its own height so its bottom
            // lines up with the cursor's bottom.
            ellipsisOffsetState.value = Offset(
                x = cursorRect.left,
                y = cursorRect.bottom - currentContainerSize.height
            )
            // The indexes come from the layout, so text must be the same string that was measured,
            // or substring may cut in the wrong place or throw.
            truncatedTextState.value = text.substring(startIndex = 0, endIndex = lastTextPosition)
        }
    }
}
