package com.fsn.nds.app.modules.home

import android.view.View
import android.view.ViewGroup
import com.fsn.nds.app.widgets.LoaderImageView
import com.fsn.rateandreview.RateAndReviewSdk

/**
 * The app's resources handed to the rate-and-review SDK (PdpReviewBridge): kind 11 is the view
 * provider (the app's looping loader for the review lists), kind 12 the theme provider that the
 * review screens call before applying their own theme.
 */
class ReviewResourceProvider(private val kind: Int) :
    RateAndReviewSdk.ViewProvider, RateAndReviewSdk.ActionListener {

    override fun createView(parent: ViewGroup): View = LoaderImageView(parent.context)

    override fun onRefresh() {
        // The review screens use their own RateAndReviewTheme; the app keeps no theme state to refresh.
    }
}
