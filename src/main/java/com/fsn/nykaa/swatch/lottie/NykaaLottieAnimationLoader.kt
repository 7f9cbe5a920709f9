/*
 * Extends LottieAnimationView to load an animation from a URL or an asset path and to report the
 * end of playback to a LottieAnimationCallback. The view registers itself as its own Animator
 * listener only when setILottieAnimationCallback is called, so the end event reaches nobody until
 * then. Start, repeat and cancel events are ignored.
 */
package com.fsn.nykaa.swatch.lottie

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class NykaaLottieAnimationLoader : LottieAnimationView, Animator.AnimatorListener {
    private var iLottieAnimationCallback: LottieAnimationCallback? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onAnimationEnd(animation: Animator) {
        // A null callback leaves the listener registered but turns the end event into a no-op.
        if (iLottieAnimationCallback != null) {
            iLottieAnimationCallback!!.onAnimationFinished()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Sets the callback that is notified when the animation ends.
     *
     * @param iLottieAnimationCallback the callback to notify.
     */
    fun setILottieAnimationCallback(iLottieAnimationCallback: LottieAnimationCallback?) {
        this.iLottieAnimationCallback = iLottieAnimationCallback
        addAnimatorListener(this)
    }

    fun setLottieRemoteUri(remoteUri: String?) {
        // Hands the string to Lottie's URL loader, which fetches the animation over the network.
        setAnimationFromUrl(remoteUri)
    }

    fun setLottieFilePath(path: String?) {
        // Lottie treats this string as an asset name.
        setAnimation(path)
    }
}
