package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Handle overloaded DrawScope.() -> Unit lambda pattern.
 * Draws a rounded rectangle with the color and width taken from states;
 * the captured size is used as both height and corner radius.
 */
class RoundRectDrawLambda(
    private val cornerRadius: Dp,
    private val topColorState: State<Color>,
    private val topHeightState: State<Dp>,
) : Function1<DrawScope, Unit> {
    override fun invoke(topDrawScope: DrawScope) {
        with(topDrawScope) {
            // Width comes from topHeightState, and both height and radius come from cornerRadius.
            // At density 2.5, 4.dp becomes 10px. The states are read at draw time, so a change
            // redraws the shape.
            drawRoundRect(
                color = topColorState.value,
                topLeft = Offset.Zero,
                size = Size(
                    topHeightState.value.toPx(),
                    cornerRadius.toPx(),
                ),
                cornerRadius = CornerRadius(cornerRadius.toPx()),
            )
        }
    }
}
