/*
 * Callback for the splash background image: a loaded drawable becomes the root layout background,
 * and a failure switches to default images.
 */
package com.fsn.nds.app.splash

import android.graphics.drawable.Drawable
import com.fsn.nds.infrastructure.imageloader.provider.glide.ImageLoadCallback

class SplashBackgroundLoadCallback(private val activity: SplashScreenActivityV2) :
    ImageLoadCallback {
    override fun onTargetImageLoadSuccess(resource: Drawable) {
        activity.binding.rootLayout.background = resource
    }

    override fun onTargetImageLoadFailed(drawable: Drawable?) {
        // Always passes false here, whatever the Lottie config says.
        activity.setDefaultSplashImages(false)
    }
}
