/*
 * Draws a dashed horizontal divider through the vertical middle of the draw area, usable directly
 * as a DrawScope block.
 */
package com.fsn.nds.app.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.fsn.nds.infrastructure.swatch.local.compose.color.defaultSwatchColors

object DashedLineDrawer : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The dash pattern is 10 px drawn and then 10 px skipped, starting at phase 0.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(10f, 10f),
            0f
        )
        // The 2 px line spans the full width at half the height, so in a 40 px tall area it sits
        // at y = 20.
        scope.drawLine(
            // A draw block reads no composition locals, so the default palette's divider color is used.
            color = defaultSwatchColors().dividerColor,
            start = Offset(0f, scope.size.height / 2),
            end = Offset(scope.size.width, scope.size.height / 2),
            strokeWidth = 2f,
            pathEffect = pathEffect
        )
    }
}
