/*
 * Chooses the splash content from DynamicSplashConfig, a start and end time window and values
 * cached in DynamicSplashDataStore. The result is one of three paths: the stored URL plays in the
 * Lottie view, the screen falls back through setDefaultSplashImages, or two image loads start. On
 * the image path the callbacks apply their results to the activity later.
 */
package com.fsn.nds.app.splash

import com.fsn.nds.R
import com.fsn.nds.app.objects.RemoteConfig.DynamicSplashConfig
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.rateandreview.utils.extension.setVisible
import kotlinx.coroutines.CoroutineScope

internal class SplashLoadCoroutine(
    private val splashActivity: SplashScreenActivityV2,
    private val dynamicSplashConfig: DynamicSplashConfig,
    private val currentTime: Long,
    private val startTime: Long,
    private val endTime: Long,
    private val uniqueID: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val activity = splashActivity
        val config = dynamicSplashConfig
        val dynamicSplashDataStore = DynamicSplashDataStore(activity)
        // The window includes both ends, so with startTime 100 and endTime 200 a currentTime of
        // 200 still passes. Outside the window, or when the config is disabled, the default images
        // are used.
        if (config.isEnabled == true && (startTime <= currentTime && currentTime <= endTime)) {
            // The Lottie path needs three things: Lottie enabled, the invalid-Lottie flag exactly
            // false and a non-empty stored background URL. If any is missing, control falls
            // through to the image checks.
            if (config.isLottieEnabled == true && dynamicSplashDataStore.isInvalidLottie() == false) {
                if (dynamicSplashDataStore.getLastStoredBgUrl().isNotEmpty()) {
                    val binding = activity.binding
                    binding.lottieView.apply {
                        activity.setLottieListener()
                        activity.isLottieFlow = true
                        setLottieVisibility(true)
                        binding.imageView.setVisible(false)
                        loadUrl(dynamicSplashDataStore.getLastStoredBgUrl(), uniqueID)
                        startLottie()
                    }
                    // Returning here skips the image loads below, so only the Lottie view runs.
                    return
                }
            }
    
            // Each early return below passes the fallback the flag that says whether Lottie is
            // enabled.
            if (dynamicSplashDataStore.isInvalidImage()) {
                activity.setDefaultSplashImages(config.isLottieEnabled == true)
                return
            }
    
            val lastStoredImageUrl = dynamicSplashDataStore.getLastStoredLottieUrl()
            if (lastStoredImageUrl.isEmpty()){
                activity.setDefaultSplashImages(config.isLottieEnabled == true)
                return
            }
            val splashBgUrl = dynamicSplashDataStore.getLastStoredUniqueId()
            if(splashBgUrl.isEmpty()){
                activity.setDefaultSplashImages(config.isLottieEnabled == true)
                return
            }
            // Appending the unique ID gives each campaign its own request URL.
            ImageLoaderHolder.getImageLoader().loadWithCallback(
                activity,
                "${dynamicSplashDataStore.getLastStoredLottieUrl()}?=${uniqueID}",
                R.drawable.placeholder, SplashImageLoadCallback(activity, config)
            )
            // This second load fills the background. Its callback never calls proceed; only the
            // first load's callback can.
            ImageLoaderHolder.getImageLoader().loadWithCallback(
                activity,
                "${dynamicSplashDataStore.getLastStoredUniqueId()}?=${uniqueID}",
                R.drawable.placeholder, SplashBackgroundLoadCallback(activity)
            )
        } else {
            activity.setDefaultSplashImages(config.isLottieEnabled == true)
        }
    }
}
