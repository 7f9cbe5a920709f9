package com.fsn.nds.infrastructure.imageloader.target

import android.graphics.drawable.AnimatedStateListDrawable

object IconLoadCallbacks {
    /**
     * Told each time a layer of a state icon has loaded, with the whole state list drawable.
     */
    fun interface DrawableLoadCallback {
        fun onDrawableLoaded(animatedDrawable: AnimatedStateListDrawable)
    }
}
