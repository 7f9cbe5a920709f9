/*
 * Picks the Compose content transition for a change between two AuthState values, testing the
 * conditions in order so the first match wins. Going back from OTP to Initial or EmailMerge slides
 * the new content in from the left and the old out to the right. Leaving SignupSuccess or either
 * ProfileFound variant fades and scales the new content in. Every other change slides the new
 * content in from the right and the old out to the left.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel.AuthState

internal object OtpTransitionSpec : Function1<AnimatedContentTransitionScope<AuthState>, ContentTransform> {
    @OptIn(ExperimentalAnimationApi::class)
    override fun invoke(p1: AnimatedContentTransitionScope<AuthState>): ContentTransform {
        // Order matters: OTP to EmailMerge matches the first branch, and SignupSuccess to anything
        // matches the second before the default slide.
        return when {
            // Back from OTP
            p1.initialState == AuthState.OTP && (p1.targetState == AuthState.Initial || p1.targetState == AuthState.EmailMerge) -> {
                // The offset lambdas receive the full content width, so -it starts the incoming
                // content one width to the left and it moves the outgoing content one width to the
                // right.
                slideInHorizontally(
                    animationSpec = tween(easing = LinearEasing),
                    initialOffsetX = { -it }) with slideOutHorizontally(
                    animationSpec = tween(easing = LinearEasing),
                    targetOffsetX = { it })
            }

            // From Success or Profile Found: Scale/Fade
            p1.initialState == AuthState.SignupSuccess || p1.initialState == AuthState.ProfileFoundVariantA || p1.initialState == AuthState.ProfileFoundVariantB -> {
                // The outgoing content fades out within 90 ms, while the incoming content waits 90
                // ms, then fades in and grows from 92% to full size over 220 ms.
                fadeIn(animationSpec = tween(220, delayMillis = 90)) + scaleIn(
                    animationSpec = tween(220, delayMillis = 90),
                    initialScale = 0.92f
                ) with fadeOut(
                    animationSpec = tween(90)
                )
            }

            // Otherwise: Slide Left
            else -> {
                // This is the forward direction, the mirror of the back-from-OTP branch.
                slideInHorizontally(
                    animationSpec = tween(easing = LinearEasing),
                    initialOffsetX = { it }) with slideOutHorizontally(
                    animationSpec = tween(easing = LinearEasing),
                    targetOffsetX = { -it })
            }
        }
    }
}
