/*
 * Function object that passes a helpful vote's three arguments unchanged to the fragment's
 * helpFulClick.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import com.fsn.rateandreview.models.ReviewData

class HelpfulClickRef(private val r: FashionReviewFragment) : (ReviewData, String, Int) -> Unit {

    override fun invoke(p1: ReviewData, p2: String, p3: Int) {
        r.helpFulClick(p1, p2, p3)
    }
}
