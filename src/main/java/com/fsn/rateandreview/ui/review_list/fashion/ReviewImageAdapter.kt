/*
 * Adapts the shared review image adapter for fashion reviews: the callback receives only the
 * tapped position, and each thumbnail gets a fixed portrait size.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fsn.rateandreview.ui.review_list.ReviewImageAdapter as BaseReviewImageAdapter

/**
 * onImageClick receives the position of the tapped image.
 */
class ReviewImageAdapter(
    imageList: List<String>?,
    onImageClick: (Int) -> Unit
) : BaseReviewImageAdapter(imageList, { _, position -> onImageClick(position) }) {

    override fun onItemViewCreated(view: View, ivCustomerImg: AppCompatImageView) {
        // If the view has no context, the image keeps its existing layout params.
        view.context ?: return
        val height = ReviewTagMapper.dpToPx(ivCustomerImg.context, 96F)
        val width = ReviewTagMapper.dpToPx(ivCustomerImg.context, 72F)
        // Replaces any earlier params with a frame 72 wide by 96 high, each converted with
        // ReviewTagMapper.dpToPx.
        val layoutParam = FrameLayout.LayoutParams(width, height)
        ivCustomerImg.layoutParams = layoutParam
    }
}
