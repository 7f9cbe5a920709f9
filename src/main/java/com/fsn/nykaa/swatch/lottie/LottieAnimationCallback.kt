/*
 * Declares the one method that NykaaLottieAnimationLoader calls when its animation ends.
 */
package com.fsn.nykaa.swatch.lottie

interface LottieAnimationCallback {
    fun onAnimationFinished()
}
