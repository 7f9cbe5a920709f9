/*
 * Defines the hook invoked when the loader's animation ends.
 */
package com.fsn.imageloader.lottie

interface LottieAnimationCallback {
    fun onAnimationFinished()
}
