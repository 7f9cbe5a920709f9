package com.fsn.rateandreview.ui.review_gallery

import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.ReviewData.Companion.withSingleImageUrl
import com.fsn.rateandreview.ui.RateAndReviewImageActivity

class FragmentItemClickHandler(private val fragment: ReviewImageGalleryFragment) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // refresh is fired before launching. map passes a copy, so later page loads do not
        // change the list handed over. Each image goes to the viewer as its review (from the page's
        // reviewData) holding only it.
        fragment.events.refresh()
        RateAndReviewImageActivity.Launcher.start(
            fragment.requireContext(),
            fragment.viewModel.images.map {
                fragment.viewModel.reviews[it.reviewId.toString()]?.withSingleImageUrl(it.imageUrl) ?: ReviewData(childId = null, createdOn = null, reviewCreationText = null, id = it.reviewId,
                    isLikedByUser = null, likeCount = null, rating = null, singleImageUrl = it.imageUrl)
            },
            i,
            fragment.product
        )
    }
}
