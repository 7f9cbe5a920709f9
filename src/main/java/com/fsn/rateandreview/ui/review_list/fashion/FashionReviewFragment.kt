/*
 * Fashion review list screen that reads the product, guest flag, revamp flag and rating summary
 * figures from its arguments and builds a FashionReviewAdapter from them. readProductArguments
 * fills isRevamped and the option name map, and createReviewAdapter reads both, so the summary row
 * depends on that method having run first. The map passed to the adapter is the same instance, so
 * later changes to it are seen by its rows. onCreateView adds a loader view to the nf_loader frame
 * once, and the loading callbacks then show and hide that frame.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fsn.rateandreview.R
import com.fsn.rateandreview.RateAndReviewSdk
import com.fsn.rateandreview.models.ReviewCategory
import com.fsn.rateandreview.models.ReviewSummary
import com.fsn.rateandreview.ui.review_list.ReviewListAdapter
import com.fsn.rateandreview.ui.review_list.ReviewListFragment

class FashionReviewFragment : ReviewListFragment() {
    private var isRevamped = false
    private val productNameMap = hashMapOf<String?, Pair<String?, String?>>()

    override fun createReviewAdapter(): ReviewListAdapter {
        // If arguments is null, each value falls back to zero. With a bundle present, a missing
        // float or int key already reads as 0, and a missing string key reads as null, which the
        // elvis turns into "0".
        val star = arguments?.getFloat("PDP_RATE_REVIEW_RATING_STAR") ?: 0.0f
        val ratings = arguments?.getInt("PDP_RATE_REVIEW_RATING") ?: 0
        val review = arguments?.getInt("PDP_RATE_REVIEW_REVIEW") ?: 0
        val oneStar = arguments?.getString("PDP_RATE_REVIEW_ONE_STAR") ?: "0"
        val oneStarPercentage = arguments?.getFloat("PDP_RATE_REVIEW_ONE_STAR_PERCENTAGE") ?: 0.0f
        val twoStar = arguments?.getString("PDP_RATE_REVIEW_TWO_STAR") ?: "0"
        val twoStarPercentage = arguments?.getFloat("PDP_RATE_REVIEW_TWO_STAR_PERCENTAGE") ?: 0.0f
        val threeStar = arguments?.getString("PDP_RATE_REVIEW_THREE_STAR") ?: "0"
        val threeStarPercentage = arguments?.getFloat("PDP_RATE_REVIEW_THREE_STAR_PERCENTAGE") ?: 0.0f
        val fourStar = arguments?.getString("PDP_RATE_REVIEW_FOUR_STAR") ?: "0"
        val fourStarPercentage = arguments?.getFloat("PDP_RATE_REVIEW_FOUR_STAR_PERCENTAGE") ?: 0.0f
        val fiveStar = arguments?.getString("PDP_RATE_REVIEW_FIVE_STAR") ?: "0"
        val fiveStarPercentage = arguments?.getFloat("PDP_RATE_REVIEW_FIVE_STAR_PERCENTAGE") ?: 0.0f
        val reviewSummary = ReviewSummary(
            star,
            ratings,
            review,
            oneStar, oneStarPercentage,
            twoStar, twoStarPercentage,
            threeStar, threeStarPercentage,
            fourStar, fourStarPercentage,
            fiveStar, fiveStarPercentage
        )

        // The refs forward helpful votes and image taps back to this fragment; the retry callback
        // calls the view model's cancelRequests.
        val helpfulClick = HelpfulClickRef(this)
        val itemClick = ReviewImageClickRef(this)
        return FashionReviewAdapter(
            product,
            productNameMap,
            helpfulClick,
            itemClick,
            isRevamped,
            reviewSummary,
            { viewModel.cancelRequests() }
        )
    }

    override fun readProductArguments() {
        product = arguments?.getParcelable("pdpproductdata")
        awaitingLogin = arguments?.getBoolean("guestuser") ?: false
        // A missing key reads as false, which leaves the adapter without a summary row.
        isRevamped = arguments?.getBoolean("pdp_rate_review_revamped", false) ?: false
        product?.apply {
            val productName = optionName
            val associatedProducts = childProductList
            // Each child product id maps to the parent and child option names; a product without
            // children maps its own id to its option name and an empty string.
            if (associatedProducts != null) for (asp in associatedProducts) {
                val pairs: Pair<String?, String?> = Pair(productName, asp.optionName)
                productNameMap[asp.id] = pairs
            } else {
                val pairs: Pair<String?, String?> = Pair(productName, "")
                productNameMap[id] = pairs
            }
        }
    }

    override fun hideFilterLayout() {
        super.hideFilterLayout()
        requireView().findViewById<ConstraintLayout>(R.id.filter_layout).isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view?.findViewById<ViewGroup>(R.id.nf_loader)?.apply {
            // Uses the SDK's view provider when both an instance and a provider exist; otherwise
            // it falls back to a plain ProgressBar.
            val loader = RateAndReviewSdk.instance?.resources?.viewProvider?.createView(this)
                ?: ProgressBar(context)
            addView(loader)
        }
        // The view model gets the same revamp flag that the adapter receives as hasSummary.
        viewModel.isRevamped = isRevamped
        return view
    }

    override fun getClientType() = ReviewCategory.Fashion

    override fun showLoadingDialog() {
        // requireView throws if this is called while the fragment has no view.
        requireView().findViewById<FrameLayout>(R.id.nf_loader).apply {
            isVisible = true
        }
    }

    override fun hideLoader() {
        requireView().findViewById<FrameLayout>(R.id.nf_loader).apply {
            isVisible = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val NO_INDEX = 0
    }
}
