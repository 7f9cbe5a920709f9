/*
 * Maps a tapped star image's zero-based index to a rating from 1 to 5 and opens the sheet's review
 * form; an index above 3, or a negative one, gives 5.
 */
package com.fsn.nds.app.modules.rateAndReview

import android.view.View

class RatingNudgeClickListener(
    private val fragment: RateReviewBottomSheet,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.openReviewScreen(1)
            1 -> fragment.openReviewScreen(2)
            2 -> fragment.openReviewScreen(3)
            3 -> fragment.openReviewScreen(4)
            else -> fragment.openReviewScreen(5)
        }
    }
}
