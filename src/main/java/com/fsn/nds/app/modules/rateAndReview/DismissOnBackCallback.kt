/*
 * Dismisses the rate-review sheet on the first back press, then removes itself so later presses
 * pass through.
 */
package com.fsn.nds.app.modules.rateAndReview

import androidx.activity.OnBackPressedCallback

class DismissOnBackCallback(private val fragment: RateReviewBottomSheet) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.dismiss()
        remove()
    }
}
