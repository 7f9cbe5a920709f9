/*
 * Wraps a Lottie view so callers can load an animation from an asset or url, start it, toggle
 * visibility and learn when playback ends. The view registers itself as its own animator listener
 * and forwards only the end event to the stored callback; the start, repeat and cancel handlers do
 * nothing.
 */
package com.fsn.imageloader.lottie

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class NykaaLottieAnimationLoader : LottieAnimationView, Animator.AnimatorListener {
    private var animationCallback:LottieAnimationCallback? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        animationCallback?.onAnimationFinished()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }

    /**
     * Stores the callback and registers this view as its own listener; passing null keeps the
     * listener but silences notifications.
     */
    fun setILottieAnimationCallback(iLottieAnimationCallback: LottieAnimationCallback?) {
        this.animationCallback = iLottieAnimationCallback
        this.addAnimatorListener(this)
    }

    fun setLottieFilePath(assetName: String) {
        setAnimation(assetName)
    }
    fun setLottieRemoteUri(uri: String) {
        setAnimationFromUrl(uri)
    }

    /**
     * The cache key names the cached composition, so a new key fetches the URL again.
     */
    fun loadUrl(url: String, cacheKey: String?) {
        setAnimationFromUrl(url, cacheKey)
    }

    fun startLottie() {
        playAnimation()
    }

    /**
     * false uses GONE, so the hidden view also frees its layout space.
     */
    fun setLottieVisibility(visibility: Boolean){
        this.visibility = if (visibility) View.VISIBLE else View.GONE
    }
}
