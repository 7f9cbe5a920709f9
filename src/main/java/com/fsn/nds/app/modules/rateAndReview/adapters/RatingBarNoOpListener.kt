/*
 * Does nothing when invoked; fits any (RatingBar) -> Unit parameter.
 */
package com.fsn.nds.app.modules.rateAndReview.adapters

import com.fsn.nds.app.widgets.RatingBar

object RatingBarNoOpListener : (RatingBar) -> Unit {
    override fun invoke(ratingBar: RatingBar) {
    }

}
