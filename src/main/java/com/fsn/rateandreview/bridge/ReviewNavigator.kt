package com.fsn.rateandreview.bridge

import androidx.fragment.app.FragmentManager
import com.fsn.rateandreview.models.LikeRequest
import com.fsn.rateandreview.ui.review_list.ReviewListFragment

interface ReviewNavigator {

    fun onBack()

    fun showLoading()

    fun hideLoading()

    fun showError(errorCode: Int)

    /**
     * Asks the host to show its login for a like made by a guest; the result comes back to fragment.
     */
    fun showReviewList(fragmentManager: FragmentManager, fragment: ReviewListFragment?)

    fun showFilter()
    fun onDestroyView()

    fun openGallery()

    /**
     * Reports reuse LikeRequest, the same model that likes use.
     */
    fun sendReport(likeRequest: LikeRequest, fragment: ReviewListFragment)
    fun dismiss()
    fun refresh()
    fun showEmpty()
    /**
     * An activity result, passed on with the like that was waiting for it (null when none was).
     */
    fun submitLike(
        requestCode: Int,
        resultCode: Int,
        fragment: LikeActionListener,
        likeRequest: LikeRequest?
    )

    class ReviewNavigatorHolder {
    }

}
