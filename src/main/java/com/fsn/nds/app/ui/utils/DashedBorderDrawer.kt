/*
 * Holds the border settings and draws the border each time it is invoked on a DrawScope. Dp values
 * are converted to pixels with that scope's density.
 */
package com.fsn.nds.app.ui.utils

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

// Draws a dashed rounded-rectangle border over the whole draw area.
internal class DashedBorderDrawer(
    private val strokeWidth: Dp,
    private val intervals: FloatArray,
    private val color: Color,
    private val cornerRadius: Dp
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // Converted here so the same Dp values give the correct pixel sizes at any density. For
        // example, 1.dp at density 2 becomes 2px.
        val strokeWidthPx = with(canvas) { strokeWidth.toPx() }
        // The intervals are on/off lengths in pixels, not dp. A phase of 0 starts the first dash
        // at the start of the path.
        val pathEffect = PathEffect.dashPathEffect(intervals, 0f)
        // Butt caps make each dash stop exactly at its interval length, with no extra cap added at
        // the ends.
        val stroke = Stroke(width = strokeWidthPx, cap = StrokeCap.Butt, pathEffect = pathEffect)
        // The rectangle fills the whole area and the stroke is centred on its edge. About half the
        // stroke width therefore falls outside the draw bounds.
        canvas.drawRoundRect(
            color = color,
            size = canvas.size,
            style = stroke,
            cornerRadius = CornerRadius(with(canvas) { cornerRadius.toPx() })
        )
    }
}
