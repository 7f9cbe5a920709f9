/*
 * Supplies an AnimatedContent transition that fades new content in over 100 ms while the old
 * content fades out. It ignores its scope argument, so every content change gets the same
 * cross-fade.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.animation.core.tween

@OptIn(ExperimentalAnimationApi::class)
object FadeTransitionSpec : (AnimatedContentTransitionScope<Any?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<Any?>): ContentTransform {
        // The outgoing fade lasts 90 ms, so it ends 10 ms before the incoming fade.
        return fadeIn(
            animationSpec = tween(
                durationMillis = 100,
            )
        ) with fadeOut(
            animationSpec = tween(
                durationMillis = 90,
            )
        )
    }
}
