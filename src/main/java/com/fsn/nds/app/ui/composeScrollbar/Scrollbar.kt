/*
 * Draws a lazy list's scrollbar from the list's layout info during composition, so it recomposes
 * as the list scrolls. thumbSize gives the thumb's length as a share of the track. scrollbar
 * places a thumb of that share along the track in proportion to how far the list has scrolled.
 */
package com.fsn.nds.app.ui.composeScrollbar

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The thumb's share of the track: the visible items over all [itemsCount] items (1 when all fit). */
@Composable
fun thumbSize(listState: LazyListState, itemsCount: Int): Float {
    // Partly visible items count as visible too.
    val visible = listState.layoutInfo.visibleItemsInfo.size
    // With 5 items visible out of 20, the result is 0.25; with no items it is 1, a full-length
    // thumb.
    return if (itemsCount <= 0) 1f else (visible.toFloat() / itemsCount).coerceIn(0f, 1f)
}

/**
 * A scrollbar for [state] drawn inside [modifier] (the track): a thumb of [thumbSize] of the track's length,
 * moved along [orientation] as the list scrolls.
 */
@Composable
fun scrollbar(state: LazyListState, modifier: Modifier, thumbSize: Float, orientation: Orientation, thumbColor: Color) {
    val visible = state.layoutInfo.visibleItemsInfo
    // This is how many items lie beyond one screen; zero or less means everything fits and the
    // thumb stays at the start.
    val scrollable = state.layoutInfo.totalItemsCount - visible.size
    val firstSize = visible.firstOrNull()?.size ?: 0
    // Adds the fraction of the first item already scrolled past: index 3 with 30 of its 60 pixels
    // scrolled gives 3.5.
    val scrolled = state.firstVisibleItemIndex + if (firstSize > 0) state.firstVisibleItemScrollOffset.toFloat() / firstSize else 0f
    // With 15 scrollable items, 3.5 scrolled gives a progress of about 0.23, clamped to the range
    // 0 to 1.
    val progress = if (scrollable <= 0) 0f else (scrolled / scrollable).coerceIn(0f, 1f)
    BoxWithConstraints(modifier) {
        val thumbShape = RoundedCornerShape(16.dp)
        if (orientation == Orientation.Horizontal) {
            // The thumb travels the track length minus its own length: on a 200dp track with
            // thumbSize 0.25, its offset runs from 0 to 150dp, so at full progress its end meets
            // the track's end.
            Box(
                Modifier.offset(x = maxWidth * (1f - thumbSize) * progress)
                    .size(width = maxWidth * thumbSize, height = 4.dp)
                    .background(thumbColor, thumbShape)
            )
        } else {
            // The vertical case uses the same formula on the track's height, with a 4dp-wide
            // thumb.
            Box(
                Modifier.offset(y = maxHeight * (1f - thumbSize) * progress)
                    .size(width = 4.dp, height = maxHeight * thumbSize)
                    .background(thumbColor, thumbShape)
            )
        }
    }
}
