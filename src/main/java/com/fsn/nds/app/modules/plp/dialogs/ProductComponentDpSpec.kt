/*
 * Chooses the animation spec for a Dp value in a Transition over PlpDialogState from the target
 * state of the current segment. Each call wraps the choice in one replaceable group with a fixed
 * key and closes it before returning, so the Composer stays balanced.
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

internal object ProductComponentDpSpec :
    Function3<Transition.Segment<PlpDialogState>, Composer, Int, FiniteAnimationSpec<Dp>> {
    override fun invoke(
        p1: Transition.Segment<PlpDialogState>,
        p2: Composer,
        p3: Int
    ): FiniteAnimationSpec<Dp> {
        p2.startReplaceableGroup(-639868464)
        val spec: FiniteAnimationSpec<Dp> = when (p1.targetState) {
            // Going back to the default state uses a zero-length tween, so the value jumps
            // straight to its target.
            PlpDialogState.PlpDialogStateDefaults -> tween(
                durationMillis = 0,
                easing = LinearOutSlowInEasing
            )
            // Dismissing and shown share one spring, and a damping ratio above 1 settles without
            // overshoot.
            PlpDialogState.PlpZoomStateDismissing -> spring(
                dampingRatio = 1.1043526f,
                stiffness = 666.0f,
            )
            PlpDialogState.PlpZoomStateShown -> spring(
                dampingRatio = 1.1043526f,
                stiffness = 666.0f,
            )
        }
        p2.endReplaceableGroup()
        return spec
    }
}
