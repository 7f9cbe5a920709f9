/*
 * Shows the list of products waiting for a rating and connects it to the activity-scoped
 * ReviewModel. onViewCreated asks the model for pending reviews and registers two
 * ReviewLiveDataObserver instances. Those observers either build the RateReviewAdapter or show the
 * empty state. A rating tap runs submitRatingCoroutine, which sends the review and attaches a
 * ReviewSubmitObserver for that row. The web screen opened for a product reports back through
 * onActivityResult under request code 910, where rows are removed and the header greeting is
 * turned on or off. The adapter and binding are lateinit and must be set before the result and
 * submit paths use them.
 */
package com.fsn.nds.app.modules.rateAndReview.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.modules.rateAndReview.adapters.RateReviewAdapter
import com.fsn.nds.app.objects.RemoteConfig.RateAndReviewRevampConfig
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.ViewModels.ReviewModel
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.BaseView
import com.fsn.nds.databinding.FragmentPendingRateReviewBinding
import kotlinx.coroutines.delay

class RateReviewListFragment : BaseNdsFragment() {
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives this fragment's view.
     */
    lateinit var reviewModel: ReviewModel
    lateinit var binding: FragmentPendingRateReviewBinding
    /**
     * Set by ReviewLiveDataObserver each time a non-empty list arrives, replacing any earlier
     * adapter.
     */
    lateinit var adapter: RateReviewAdapter
    /**
     * A null value fails both the enabled == true check and the enabled == false check. So with no
     * config, no loader is shown on submit, yet the non-web success path still runs.
     */
    var remoteConfig: RateAndReviewRevampConfig? = null

    override fun inflateInto(inflater: LayoutInflater, baseView: BaseView, layoutId: Int) {
        binding = FragmentPendingRateReviewBinding.inflate(inflater, baseView.contentView, true)
        binding.root
    }

    override fun isRefreshable(): Boolean = false

    /**
     * Retrying reloads the whole pending list, and the observers registered in onViewCreated
     * redraw from the new emission.
     */
    override fun onRetryAction() {
        reviewModel.getPendingProductReviews()
    }

    override fun getTitleResId(): Int = R.string.rate_orders

    override fun getCurrentPage(): Any = EventTracker.PageType.RateMyOrders

    override fun getLayoutId(): Int = R.layout.fragment_pending_rate_review

    override fun onCreateContent(inflater: LayoutInflater, baseView: ViewGroup, savedInstanceState: Bundle?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            910 -> {
                when (resultCode) {
                    // Result 2345 with a position removes that row. A missing extra yields -1 and
                    // leaves the list untouched. notifyDataSetChanged redraws every row because
                    // the removal shifts the later positions and the greeting turns on.
                    2345 -> {
                        adapter.apply {
                            val position =
                                data?.getIntExtra("position", -1) ?: -1
                            if (position != -1) {
                                showHeaderGreeting = true
                                reviews.removeAt(position)
                                notifyDataSetChanged()
                            }
                        }
                    }

                    else -> {
                        // Any other result hides the greeting if it is shown, refreshing only row
                        // 0, where the greeting is drawn.
                        adapter.apply {
                            if (showHeaderGreeting) {
                                showHeaderGreeting = false
                                notifyItemChanged(0)
                            }
                        }
                    }
                }
                // Runs after either branch. A count of 1 is taken to mean only the greeting row
                // remains, so the empty state replaces the list.
                if (adapter.itemCount == 1) {
                    showEmptyState()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pending reviews are requested before the observers attach. LiveData delivers the latest
        // value to a viewLifecycleOwner observer only once that lifecycle is started, so
        // remoteConfig below is assigned before the list observer reads it.
        reviewModel = ViewModelProvider(requireActivity()).get(ReviewModel::class.java).also {
            it.getPendingProductReviews()
            it.loadingState.observe(
                viewLifecycleOwner,
                ReviewLiveDataObserver(
                    fragment = this,
                    kind = 0
                )
            )
            it.reviewProductList.observe(
                viewLifecycleOwner,
                ReviewLiveDataObserver(
                    fragment = this,
                    kind = 1
                )
            )
        }
        remoteConfig = RemoteConfigs.getRateAndReviewRevampConfig()
    }

    override fun hasToolbar(): Boolean = true

    override fun isHomeAsUpEnabled(): Boolean = true

    override fun onBackPressed(): Boolean = false

    /**
     * Called for an empty or missing list and when onActivityResult leaves one row. The button
     * leaves the screen through the activity's back handling.
     */
    internal fun showEmptyState() {
        binding.container.visibility = View.VISIBLE
        binding.recycler.visibility = View.GONE
        binding.button.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    // Waits briefly, then submits the rating if it differs from the stored one.
    internal suspend fun submitRatingCoroutine(
        product: ReviewProduct,
        rating: Int,
        position: Int
    ) {
        // The call runs in the view's lifecycleScope, so leaving the screen during the delay
        // cancels it before anything is submitted.
        delay(300)
        // Choosing the stored rating again sends nothing. For example, with 4 stored, a tap on 4
        // is skipped and a tap on 5 is submitted. productRating changes only when
        // ReviewSubmitObserver handles a success without the web flow.
        if (product.productRating != rating) {
            product.id
            val identifier = product.reviewId()
            val reviewData = HashMap<String, Any?>()
            val metaData = HashMap<String, Any?>()
            reviewData["childId"] = product.id
            metaData["source"] = "fashion"
            reviewData["store"] = 3
            reviewData["rating"] = rating
            // A null order id is sent as an empty string, not as null.
            reviewData["orderNum"] = product.orderId.orEmpty()
            // The metaData map is sent nested as a value inside reviewData.
            reviewData["metaData"] = metaData
            reviewModel.submitReview(identifier, reviewData)
            // Each submit replaces the earlier observer with one bound to this row, which stays
            // attached until the next submit or until the view is destroyed.
            reviewModel.reviewState.removeObservers(viewLifecycleOwner)
            reviewModel.reviewState.observe(
                viewLifecycleOwner,
                ReviewSubmitObserver(position, rating, this, product)
            )
        }
    }

    override fun onMenuItemClicked(item: MenuItem) {
    }

}
