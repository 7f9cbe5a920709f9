package com.evleno.ndn_sdk.utility.lottie

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * Lottie view of the widgets (the wishlist heart); its animation is loaded from a remote url.
 */
class NdnLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    fun setLottieRemoteUrl(url: String) {
        setAnimationFromUrl(url)
    }
}
