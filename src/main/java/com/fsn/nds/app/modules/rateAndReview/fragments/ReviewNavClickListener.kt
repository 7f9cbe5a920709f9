/*
 * Finishes the activity hosting a PendingReviewFragment when clicked and does nothing if the
 * fragment has no activity. Mode 0 also calls RateReviewConfig before finishing.
 */
package com.fsn.nds.app.modules.rateAndReview.fragments

import android.view.View
import com.fsn.nds.app.objects.RemoteConfig.RateReviewConfig

class ReviewNavClickListener (val fragment: PendingReviewFragment, val mode:Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                RateReviewConfig.getNudgeInactiveThreshold()
                fragment.activity?.finish()
            }
            else -> fragment.activity?.finish()
        }
    }
}
