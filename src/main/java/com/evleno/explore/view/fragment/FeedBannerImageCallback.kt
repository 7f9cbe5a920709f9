/*
 * Image-load callback for the banner fragment: success does nothing, and failure shows a fallback
 * drawable.
 */
package com.evleno.explore.view.fragment

import com.evleno.explore.R

import android.view.View
import com.evleno.explore.infrastructure.imageloader.ImageLoader

class FeedBannerImageCallback(private val fragment: FeedBannerFragment2) : ImageLoader.LoadCallback {
    override fun onSuccess() {

    }

    /**
     * Reads the fragment's binding, so it needs onCreateView to have run first.
     */
    override fun onError(e: Exception) {
        fragment.binding.feedCarouselImageView.visibility = View.VISIBLE
        fragment.binding.feedCarouselImageView.setBackgroundResource(R.drawable.ic_explore_no_internet_light)
    }
}
