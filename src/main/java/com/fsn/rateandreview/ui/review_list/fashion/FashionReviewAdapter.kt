/*
 * Adds a rating summary row at position 0 above the reviews of the shared review list adapter when
 * hasSummary is true. getItemViewType splits base type 3 into two local types and getItemCount
 * adds the extra row. onCreateViewHolder sends those types to createItemViewHolder and every other
 * type to a footer, and bindItemViewHolder shifts the data index back by one. With hasSummary
 * false, types, count and holder creation come from the base, and reviews bind at their own
 * positions.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.databinding.ItemRatingSummaryBinding
import com.fsn.rateandreview.databinding.ReviewItemBinding
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.models.ReviewSummary
import com.fsn.rateandreview.ui.FooterViewHolder
import com.fsn.rateandreview.ui.review_list.ReviewListAdapter
import com.fsn.rateandreview.ui.review_list.fashion.widget.BindingViewHolder

internal class FashionReviewAdapter(
    product: ReviewProduct?,
    private val options: HashMap<String?, Pair<String?, String?>>,
    helpfulClick: HelpfulClickRef,
    private val itemClick: ReviewImageClickRef,
    private val hasSummary: Boolean,
    private val reviewSummary: ReviewSummary,
    retry: () -> Unit
) :
    ReviewListAdapter(product, hashMapOf(), helpfulClick, retry) {

    /**
     * Local view types that replace base type 3 when hasSummary is true: 1001 for position 0 and
     * 1000 for every later review row.
     */
    private val summaryViewType = 1000
    private val ratingSummaryViewType = 1001

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the rating summary type gets the summary layout; every other type, including 3 and
        // 1000, gets a review row bound to the product.
        return if (viewType == ratingSummaryViewType) {
            val binding = ItemRatingSummaryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            BindingViewHolder(binding)
        } else {
            val binding = ReviewItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ReviewViewHolder(
                product, binding
            )
        }
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (hasSummary) {
            // Adapter positions are one ahead of the data while the summary row holds position 0,
            // so position 3 shows item 2; the last argument is true here and false in the plain
            // branch below.
            if (getItemViewType(position) == summaryViewType) {
                (holder as ReviewViewHolder).bind(
                    getItem(position - 1), options, helpfulClick, helpfulMap, itemClick, true
                )
            } else if (getItemViewType(position) == ratingSummaryViewType) {
                (holder as BindingViewHolder).binding.apply {
                    tvRatingIndex.text = reviewSummary?.star.toString()
                    tvNoVerifiedBuyerRating.text = reviewSummary?.ratings.toString()
                    tvNoReviews.text = reviewSummary?.review.toString()

                    fiveStar.text = reviewSummary?.fiveStar?.toInt().toString()
                    fourStar.text = reviewSummary?.fourStar?.toInt().toString()
                    threeStar.text = reviewSummary?.threeStar?.toInt().toString()
                    twoStar.text = reviewSummary?.twoStar?.toInt().toString()
                    oneStar.text = reviewSummary?.oneStar?.toInt().toString()

                    // Percentages are truncated for the bars, so 42.7 fills 42, and a null value
                    // gives an empty bar.
                    fiveStarProgress.progress = reviewSummary?.fiveStarPercentage?.toInt() ?: 0
                    fourStarProgress.progress = reviewSummary?.fourStarPercentage?.toInt() ?: 0
                    threeStarProgress.progress = reviewSummary?.threeStarPercentage?.toInt() ?: 0
                    twoStarProgress.progress = reviewSummary?.twoStarPercentage?.toInt() ?: 0
                    oneStarProgress.progress = reviewSummary?.oneStarPercentage?.toInt() ?: 0
                }
            }
        } else {
            (holder as ReviewViewHolder).bind(
                getItem(position), options, helpfulClick, helpfulMap, itemClick, false
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasSummary) {
            val viewType = super.getItemViewType(position)
            // Only base type 3 is split, with position 0 becoming the rating summary and later
            // positions becoming review rows; any other base type is returned unchanged.
            if (viewType == 3) {
                if (position == 0) ratingSummaryViewType else summaryViewType
            } else {
                viewType
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (hasSummary) {
            // With a summary, any of the three review types builds an item holder, and every other
            // type is treated as a footer.
            if (
                viewType == 3
                || viewType == ratingSummaryViewType
                || viewType == summaryViewType
            ) {
                createItemViewHolder(parent, viewType)
            } else {
                FooterViewHolder(parent)
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemCount(): Int {
        // The extra row is added only when the base reports more than one item, so 4 becomes 5 but
        // 1 stays 1.
        return if (hasSummary && super.getItemCount() > 1) {
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }
}
