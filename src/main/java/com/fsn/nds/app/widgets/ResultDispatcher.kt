/*
 * Routes a Lottie loading callback to one of four kinds of target, chosen by the integer kind
 * given with the target. Kind 0 treats the result as a loaded composition and applies it to a
 * RatingBar. Every other kind treats the result as a failure and hides or cancels its target. The
 * caller must pair target type, kind and result type correctly, because each branch casts both
 * without checking.
 */
package com.fsn.nds.app.widgets

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.fsn.nds.databinding.LottieLoaderBinding
import com.fsn.nykaa.swatch.infrastructure.extensions.hide
import com.fsn.imageloader.lottie.NykaaLottieAnimationLoader
import com.evleno.explore.view.ExploreAnimationView
import com.evleno.ndn_sdk.utility.lottie.NdnLottieAnimationView

class ResultDispatcher(
    private val target: Any,
    private val kind: Int
) : LottieListener<Any?> {

    /**
     * Both casts in the chosen branch throw ClassCastException if target or result does not fit
     * the kind. Any kind other than 0, 1 or 2 (for example 3 or -1) falls to the
     * NdnLottieAnimationView branch.
     */
    override fun onResult(result: Any?) {
        when (kind) {

            // RatingBar
            0 -> {
                val ratingBar = target as RatingBar
                val composition = result as LottieComposition
                ratingBar.lottieDrawable.setComposition(composition)
            }

            // LottieLoaderBinding
            1 -> {
                val binding = target as LottieLoaderBinding
                val throwable = result as Throwable

                val loader: NykaaLottieAnimationLoader = binding.lottieLoader
                loader.hide()
            }

            // ExploreAnimationView
            2 -> {
                val view = target as ExploreAnimationView
                val throwable = result as Throwable

                view.listener?.onCancel()
            }

            // NdnLottieAnimationView
            else -> {
                val view = target as NdnLottieAnimationView
                val throwable = result as Throwable
                view.visibility = View.GONE
            }
        }
    }
}
