/*
 * Base for review screens about one product. onViewCreated reads the position from the arguments,
 * then setupViewModel fetches the activity-scoped ReviewModel, sets its initial rating and product
 * JSON, and only then lets the subclass register its observer. Subclasses supply reviewProduct and
 * observeReviewState.
 */
package com.fsn.nds.app.modules.rateAndReview.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.app.modules.rateAndReview.ReviewSubmitFragment
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.ViewModels.ReviewModel
import com.fsn.nds.infrastructure.api.GsonHelper

abstract class ReviewProductFragment : ReviewSubmitFragment() {
    var position = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super so subclass getters that index by position see the right value; with no
        // arguments it stays 0.
        position = if (arguments != null) {
            requireArguments().getInt("position")
        } else 0
        super.onViewCreated(view, savedInstanceState)
    }

    abstract val reviewProduct: ReviewProduct?
    abstract fun observeReviewState()
    /**
     * If the fragment is detached or has no product, this returns before reviewModel is assigned
     * and observeReviewState is never called. The model comes from the activity's provider, so
     * fragments in the same activity share it.
     */
    final override fun setupViewModel() {
        if (activity == null) {
            return
        }
        val product = reviewProduct ?: return
        reviewModel = ViewModelProvider(
            requireActivity()
        ).get(ReviewModel::class.java)
        // Without arguments or a rating key the initial rating is 0.
        reviewModel.initialRating =
            if (arguments != null) requireArguments().getInt("rating", 0) else 0
        // The product is passed to the model as Gson JSON, not as the object itself.
        reviewModel.setProductJsonString(GsonHelper.getInstance().toJson(product))
        observeReviewState()
    }

}
