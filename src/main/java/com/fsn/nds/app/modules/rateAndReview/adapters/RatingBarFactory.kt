/*
 * Builds the RatingBar used by Compose rows as a (Context) -> RatingBar function. Each bar gets
 * five whole-step stars starting at 0, animation enabled, and a RatingChangeListener tied to the
 * given adapter and ComposeViewHolder.
 */
package com.fsn.nds.app.modules.rateAndReview.adapters

import android.content.Context
import androidx.core.content.ContextCompat
import com.fsn.nds.R
import com.fsn.nds.app.modules.rateAndReview.RatingChangeListener
import com.fsn.nds.app.widgets.RatingBar

class RatingBarFactory(private val adapter : RateReviewAdapter,private val viewHolder: RateReviewAdapter.ComposeViewHolder) : (Context) -> RatingBar {
    override fun invoke(context: Context): RatingBar {
        val rating  = RatingBar(context)
        rating.numStars = 5
        rating.stepSize = 1f
        rating.rating = 0f
        rating.setIndicator(ContextCompat.getDrawable(context, R.drawable.app_rating_dialog__filled_grey_to_golden))
        rating.setAnimate(true)
        rating.setOnRatingBarChangeListener(RatingChangeListener(
            rating, adapter, viewHolder,
            1))
        return rating
    }

}
