/*
 * Review screen opened from the account section. It takes a single product from the review_product
 * argument and observes review state through a DispatchingObserver with mode 5.
 */
package com.fsn.nds.app.modules.rateAndReview.fragments

import android.os.Bundle
import android.view.View
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.nds.app.objects.ReviewProduct

class MyAccountsReviewFragment : ReviewProductFragment() {
    override var reviewProduct: ReviewProduct? = null
    override fun getReviewSource(): String = "MyAccounts"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super so the parent's setup sees it; without the argument it stays null and
        // setupViewModel skips all setup.
        reviewProduct =
            arguments?.getParcelable<ReviewProduct>("review_product")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeReviewState() {
        reviewModel.reviewState.observe(viewLifecycleOwner, DispatchingObserver(this, 5))
    }
}
