/*
 * Reuses ReviewImageAdapter but forces a fixed 90 by 120 dp size, applied to the image view in
 * image cells and to the whole footer cell. It does this through the hook that each holder calls
 * while it is being constructed.
 */
package com.fsn.rateandreview.ui

import android.view.View
import android.widget.LinearLayout
import com.fsn.rateandreview.models.ReviewImage
import com.fsn.rateandreview.ui.review_list.fashion.ReviewTagMapper
import com.fsn.rateandreview.utils.common.PlaceholderColors

class ThumbnailReviewAdapter(
    reviewList: List<ReviewImage>,
    maxCount: Int,
    handler: PlaceholderColors,
    onImageClick: (Boolean, Int) -> Unit
) : ReviewImageAdapter(reviewList, maxCount, handler, onImageClick) {

    override fun bindItemLayout(view: View) {
        if (view.context == null) return
        val heightDp = ReviewTagMapper.dpToPx(view.context, 120f)
        val widthDp = ReviewTagMapper.dpToPx(view.context, 90f)
        // The new LinearLayout params replace any size set in the inflated layout.
        view.layoutParams = LinearLayout.LayoutParams(widthDp, heightDp)
    }
}
