/*
 * Lottie animation view that relays animator start and end events to a single AnimationListener.
 * Call setAnimationCallback before playback, because that call both stores the listener and
 * registers this view as its own animator listener. The other helpers load an animation from an
 * asset name or a URL, and switch the view between visible and gone.
 */
package com.evleno.explore.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.fsn.nds.app.widgets.ResultDispatcher

class ExploreAnimationView : LottieAnimationView, Animator.AnimatorListener {
    interface AnimationListener {
        fun onStart()
        fun onEnd()
        fun onCancel()
    }
    var listener: AnimationListener? = null
        private set
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setAnimationCallback(listener: AnimationListener) {
        this.listener = listener
        addAnimatorListener(this)
        @Suppress("UNCHECKED_CAST")
        setFailureListener(ResultDispatcher(this, 2) as LottieListener<Throwable>)
    }

    override fun onAnimationStart(animator: Animator) {
        listener?.onStart()
    }

    override fun onAnimationEnd(animator: Animator) {
        listener?.onEnd()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    fun setAnimationFilePath(assetName: String) {
        setAnimation(assetName)
    }

    fun setAnimationVisibility(visibility: Boolean) {
        // true shows the view with INITIAL_STATE, which is VISIBLE; false removes it from layout
        // with GONE.
        this.visibility = if (visibility) INITIAL_STATE else View.GONE
    }

    fun setAnimationRemoteUri(uri: String) {
        setAnimationFromUrl(uri)
    }

    companion object {
        const val INITIAL_STATE = View.VISIBLE
    }
}
