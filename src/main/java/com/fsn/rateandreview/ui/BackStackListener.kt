/*
 * Restores the activity's toolbar whenever a back-stack change leaves a ReviewListFragment in the
 * fragment container, undoing the GONE that showShadeSelect sets.
 */
package com.fsn.rateandreview.ui

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.ui.review_list.ReviewListFragment

internal class BackStackListener(
        private val activity: RateAndReviewActivity
) : FragmentManager.OnBackStackChangedListener {

    private companion object {
        /**
         * 0 is the value of View.VISIBLE, so the toolbar becomes visible.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.findFragmentById(AppResources.Id.fragment_container) is ReviewListFragment) {
            activity.findViewById<Toolbar>(AppResources.Id.toolbar).visibility = DEFAULT_VALUE
        }
    }
}
