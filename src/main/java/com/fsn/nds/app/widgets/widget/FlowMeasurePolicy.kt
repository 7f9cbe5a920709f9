/*
 * Stacks children top to bottom, measuring each with the parent's constraints, and keeps children
 * only while their total height fits the maximum height. The first child that would overflow ends
 * the loop. Everything kept is placed at x 0 in measuring order.
 */
package com.fsn.nds.app.widgets.widget

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

object FlowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableListOf<Placeable>()
        var flowHeight = 0
        val maxHeight = constraints.maxHeight
        for (measurable in measurables) {
            val placeable = measurable.measure(constraints)
            // Example: with maxHeight 100 and heights 40, 40, 30, the first two give 80, and 80 +
            // 30 = 110 overflows. The third child and every later one are dropped, even a shorter
            // one that would fit.
            if (flowHeight + placeable.height > maxHeight) {
                break
            } else {
                flowHeight += placeable.height
                placeables.add(placeable)
            }
        }

        // Width is always the full maxWidth. Height is the sum of the kept children.
        return layout(constraints.maxWidth, flowHeight) {
            var y = 0
            placeables.forEach {
                it.placeRelative(0, y)
                y += it.height
            }
        }
    }

}
