/*
 * Maps the target state of a PlpDialogState transition segment to a Float animation spec. A
 * replaceable group with a fixed key is started before the choice and ended before the return,
 * keeping the Composer's group structure balanced on every call.
 */
package com.fsn.nds.app.modules.plp.dialogs

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer

import com.fsn.nds.app.modules.plp.dialogs.PLPZoomViewBlurredDialogFragment.PlpDialogState

internal object ZoomTransitionFloatSpec :
    Function3<Transition.Segment<PlpDialogState>, Composer, Int, FiniteAnimationSpec<Float>> {
    override fun invoke(
        p1: Transition.Segment<PlpDialogState>,
        p2: Composer,
        p3: Int
    ): FiniteAnimationSpec<Float> {
        p2.startReplaceableGroup(-1801997735)
        val spec: FiniteAnimationSpec<Float> = when (p1.targetState) {
            // The zero-length tween makes a float moving to the default state snap at once.
            PlpDialogState.PlpDialogStateDefaults -> tween(
                durationMillis = 0,
                easing = LinearOutSlowInEasing
            )
            // Dismissing and shown use one identical spring, and a damping ratio over 1 brings the
            // value in without overshoot.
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
