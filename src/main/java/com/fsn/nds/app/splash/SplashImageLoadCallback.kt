/*
 * Callback for the splash foreground image: the loaded drawable goes into the image view, and a
 * failure switches to default images.
 */
package com.fsn.nds.app.splash

import android.graphics.drawable.Drawable
import com.fsn.nds.app.objects.RemoteConfig.DynamicSplashConfig
import com.fsn.nds.infrastructure.imageloader.provider.glide.ImageLoadCallback

class SplashImageLoadCallback(
    private val activity: SplashScreenActivityV2,
    private val config: DynamicSplashConfig
) : ImageLoadCallback {
    override fun onTargetImageLoadSuccess(resource: Drawable) {
        activity.binding.imageView.setImageDrawable(resource)
        // A successful load lets the splash proceed only when Lottie is enabled, and a null flag
        // counts as disabled.
        if (config.isLottieEnabled == true) {
            activity.proceed()
        }
    }

    override fun onTargetImageLoadFailed(drawable: Drawable?) {
        // Always passes false here, whatever the Lottie config says.
        activity.setDefaultSplashImages(false)
    }
}
