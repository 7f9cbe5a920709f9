package com.fsn.nds.app.splash

import com.fsn.nds.R
import com.fsn.nds.app.objects.RemoteConfig.DynamicSplashConfig
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.rateandreview.utils.extension.setVisible

suspend fun SplashLoadCoroutine(activity: SplashScreenActivityV2, config: DynamicSplashConfig, startTime: Long, currentTime: Long, endTime: Long, versionCode: String){
    val dynamicSplashDataStore = DynamicSplashDataStore(activity)
    // Both bounds are inclusive: with start 100 and end 200, times 100 and 200 both count.
    if (config.isEnabled == true && (startTime <= currentTime && currentTime <= endTime)) {
        // Only an exact false enters the Lottie branch.
        if (config.isLottieEnabled == true && dynamicSplashDataStore.isInvalidLottie() == false) {
            // With no stored URL, this falls through to the image checks below.
            if (dynamicSplashDataStore.getLastStoredBgUrl().isNotEmpty()) {
                val binding = activity.binding
                binding.lottieLoader.apply {
                    activity.setLottieListener()
                    activity.isLottieFlow = true
                    setLottieVisibility(true)
                    binding.logo.setVisible(false)
                    loadUrl(dynamicSplashDataStore.getLastStoredBgUrl(), versionCode)
                    startLottie()
                }
                // Returning here stops the image loads below from also running.
                return
            }
        }

        // Each fallback below keeps the configured Lottie flag.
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
        // Appending the version code gives each build its own request URL.
        ImageLoaderHolder.getImageLoader().loadWithCallback(
            activity,
            "${dynamicSplashDataStore.getLastStoredLottieUrl()}?=${versionCode}",
            R.drawable.placeholder, SplashImageLoadCallback(activity, config)
        )
        // Starts alongside the first load, so either callback may reset the defaults.
        ImageLoaderHolder.getImageLoader().loadWithCallback(
            activity,
            "${dynamicSplashDataStore.getLastStoredUniqueId()}?=${versionCode}",
            R.drawable.placeholder, SplashBackgroundLoadCallback(activity)
        )
    } else {
        activity.setDefaultSplashImages(config.isLottieEnabled == true)
    }
}
