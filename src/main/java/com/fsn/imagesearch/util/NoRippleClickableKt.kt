package com.fsn.imagesearch.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Extension function to add a clickable behavior without a visible ripple effect.
 *
 * This modifier remembers a [MutableInteractionSource] internally and passes no indication,
 * so no ripple is shown.
 *
 * @param onClick Callback invoked when the component is clicked.
 * @return A new [Modifier] with the clickable effect applied and ripple disabled.
 *
 * Example usage:
 * ```
 * Box(
 *     modifier = Modifier
 *         .size(100.dp)
 *         .noRippleClickable { println("Clicked without ripple") }
 * )
 * ```
 */
fun Modifier.noRippleClickable(onClick: () -> Unit) = composed{
    // composed supplies the composition that remember needs, so one interaction source survives
    // recompositions instead of being recreated each time.
    val interactionSource = remember { MutableInteractionSource() }
    // The null indication is what removes the ripple; this clickable overload still takes the
    // interaction source.
    clickable(interactionSource, null) { onClick() }
}
