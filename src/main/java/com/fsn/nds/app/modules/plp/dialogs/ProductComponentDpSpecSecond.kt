/*
 * Returns the Dp animation spec for a PlpDialogState transition segment, picked by the segment's
 * target state. The choice sits inside a single replaceable group with its own fixed key, which is
 * opened and then closed before the spec is returned.
 */
package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment.PlpDialogState

internal object ProductComponentDpSpecSecond :
    Function3<Transition.Segment<PlpDialogState>, Composer, Int, FiniteAnimationSpec<Dp>> {
    override fun invoke(
        p1: Transition.Segment<PlpDialogState>,
        p2: Composer,
        p3: Int
    ): FiniteAnimationSpec<Dp> {
        p2.startReplaceableGroup(-1806007451)
        val spec: FiniteAnimationSpec<Dp> = when (p1.targetState) {
            // The zero-duration tween makes a move to the default state instant instead of
            // animated.
            PlpDialogState.PlpDialogStateDefaults -> tween(
                durationMillis = 0,
                easing = LinearOutSlowInEasing
            )
            // Both zoom states use the same overdamped spring, so the motion eases in without
            // bouncing past the target.
            PlpDialogState.PlpZoomStateDismissing -> spring(
                dampingRatio = 1.1043526f,
                stiffness = 666.0f
            )
            PlpDialogState.PlpZoomStateShown -> spring(
                dampingRatio = 1.1043526f,
                stiffness = 666.0f
            )
        }
        p2.endReplaceableGroup()
        return spec
    }
}
