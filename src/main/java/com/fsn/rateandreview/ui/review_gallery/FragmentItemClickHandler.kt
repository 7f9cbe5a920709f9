package com.fsn.rateandreview.ui.review_gallery

import com.fsn.rateandreview.ui.RateAndReviewImageActivity

class FragmentItemClickHandler(private val fragment: ReviewImageGalleryFragment) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // refresh is fired before launching. toList passes a copy, so later page loads do not
        // change the list handed over.
        fragment.events.refresh()
        RateAndReviewImageActivity.start(
            fragment.requireContext(),
            fragment.viewModel.images.toList(),
            i,
            fragment.product
        )
    }
}
