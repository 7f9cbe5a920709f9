/*
 * Review screen opened from the homepage nudge. It picks its product from a list in the arguments
 * by position, observes review state through a DispatchingObserver, and on a successful submit
 * stores a review state for that product before finishing.
 */
package com.fsn.nds.app.modules.rateAndReview.fragments

import android.os.Bundle
import android.view.View
import com.fsn.nds.app.objects.RemoteConfig.RateReviewConfig
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.utils.AppPreferences
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver

class HomepageNudgeReviewFragment : ReviewProductFragment() {
    lateinit var reviewProductList: ArrayList<ReviewProduct>
    override fun getReviewSource(): String = "HomepageNudge"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is read before super.onViewCreated so it is set before the parent's setup can
        // read reviewProduct, since reading a lateinit field before it is set throws.
        reviewProductList =
            arguments?.getParcelableArrayList<ReviewProduct>("review_product_list") ?: ArrayList()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A position past the end yields null, for example position 3 with 3 items, and the parent's
     * setupViewModel then returns early.
     */
    override val reviewProduct: ReviewProduct?
        get() = if (position <= reviewProductList.size - 1) reviewProductList[position] else null

    override fun observeReviewState() {
        reviewModel.reviewState.observe(viewLifecycleOwner,DispatchingObserver(this, 6))
    }

    override fun onSubmitSuccess() {
        // Stores the nudge inactive threshold from remote config against this product's id.
        AppPreferences.setProductReviewState(
            context,
            RateReviewConfig.getNudgeInactiveThreshold(),
            reviewProductList[position].id
        )
        finishWithResult()
    }
}
