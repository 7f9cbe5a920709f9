package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Recomposes NfLottieAnimationView with all captured parameters.
 */
class ActionButtonWrapper(
    val modifier: Modifier,
    val animationRes: Int?,
    val animationUrl: String,
    val onClick: () -> Unit,
    val iterations: Int,
    val isPlaying: Boolean,
    val onAnimationEnd: (() -> Float)?,
    val onProgress: ((Float) -> Unit)?,
    val speed: Float,
) {
    @Composable
    operator fun invoke() {
        // Positional arguments must keep NfLottieAnimationView's parameter order. Null callbacks and
        // animation sources are passed through unchanged.
        NfLottieAnimationView(
            modifier,
            animationRes,
            animationUrl,
            onClick,
            iterations,
            isPlaying,
            onAnimationEnd,
            onProgress,
            speed,
        )
    }
}
