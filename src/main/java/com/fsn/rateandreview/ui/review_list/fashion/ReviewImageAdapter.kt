package com.fsn.rateandreview.ui.review_list.fashion

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fsn.rateandreview.ui.review_list.BaseReviewImageAdapter

class ReviewImageAdapter(
    imageList: List<MediaReview>?,
    onImageClick: (String) -> Unit
) : BaseReviewImageAdapter(imageList, onImageClick) {

    override fun onItemViewCreated(view: View, ivCustomerImg: AppCompatImageView) {
        // Sizing is skipped when the view has no context.
        view.context ?: return
        // Fixed 72 x 96 dp thumbnail, a 3:4 width-to-height frame.
        val height = DisplayUtils.dpToPx(ivCustomerImg.context, 96F)
        val width = DisplayUtils.dpToPx(ivCustomerImg.context, 72F)
        val layoutParam = FrameLayout.LayoutParams(width, height)
        ivCustomerImg.layoutParams = layoutParam
    }
}
