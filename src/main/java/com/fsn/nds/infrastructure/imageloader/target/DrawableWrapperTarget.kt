package com.fsn.nds.infrastructure.imageloader.target

import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Puts the loaded drawable inside a wrapper that already sits in a layer of a drawable, and tells
 * the listener. Observes the owner's lifecycle so that it lets go of the listener when destroyed.
 */
open class DrawableWrapperTarget(private val wrapper: DrawableWrapperCompat) : Target<Drawable>,
    DefaultLifecycleObserver {

    var listener: IconUpdateListener? = null

    open fun setResource(resource: Drawable) {
        wrapper.drawable = resource
        listener?.onIconLoaded(resource)
    }

    override fun onResourceReady(resource: Drawable) {
        setResource(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onDestroy(owner: LifecycleOwner) {
        listener = null
        owner.lifecycle.removeObserver(this)
    }
}
