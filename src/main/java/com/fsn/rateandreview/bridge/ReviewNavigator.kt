package com.fsn.rateandreview.bridge

import androidx.fragment.app.FragmentManager
import com.fsn.rateandreview.models.LikeRequest
import com.fsn.rateandreview.ui.review_list.ReviewListFragment

interface ReviewNavigator {

    fun onBack()

    fun showLoading()

    fun showError(productId: Int)

    /**
     * Despite its name, containerId is a FragmentManager, not a view id.
     */
    fun showReviewList(containerId: FragmentManager, reviewListFragment: ReviewListFragment)

    fun showFilter()
    fun onDestroyView()

    fun openGallery()

    /**
     * Reports reuse LikeRequest, the same model that likes use.
     */
    fun sendReport(request: LikeRequest, listFragment: ReviewListFragment)
    fun dismiss()
    fun refresh()
    fun showEmpty()
    /**
     * reviewId and productId are passed separately from the request.
     */
    fun submitLike(
        reviewId: Int,
        productId: Int,
        listener: LikeActionListener,
        request: LikeRequest
    )

    class ReviewNavigatorHolder {
    }

}
