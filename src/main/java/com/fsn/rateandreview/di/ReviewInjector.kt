/*
 * Keeps the host dependencies and the component built from them, and injects activities using that
 * component.
 */
package com.fsn.rateandreview.di

import androidx.appcompat.app.AppCompatActivity
import com.fsn.rateandreview.bridge.RateAndReviewBridge
import com.fsn.rateandreview.ui.RateAndReviewActivity
import com.fsn.rateandreview.ui.review_gallery.ReviewImageGalleryActivity

class ReviewInjector  {
    companion object {
        /**
         * Must be set before inject runs, because inject does nothing while it is null.
         */
        var dependencies: RateAndReviewBridge.AppDependencies? = null

        var component: RateAndReviewComponent? = null
    }

    object ReviewInjectorHolder {
        @JvmStatic
        fun inject(activity: AppCompatActivity) {
            val appDependencies = dependencies ?: return
            // Every call builds a new component and replaces the stored one.
            val comp = ApplicationComponent(appDependencies)
            component = comp
            // Only RateAndReviewActivity receives injection.
            when (activity) {
                is RateAndReviewActivity -> comp.inject(activity)
                is ReviewImageGalleryActivity -> {}
            }
        }

    }
}
