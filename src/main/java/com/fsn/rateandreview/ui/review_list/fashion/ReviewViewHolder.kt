/*
 * Fills one review row from a ReviewData: date, helpful count, user, title, HTML description,
 * rating, buyer badge, media strip, colour and size options, and tag groups. Optional views are
 * hidden when their data is empty, so a recycled holder does not keep the previous review's
 * content. Helpful taps go to a callback with the review, an add or remove flag and the current
 * position. The caller owns helpfulMap and must rebind the row for the thumb icon to change. Tags
 * are shown through a nested TagListAdapter.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R
import com.fsn.rateandreview.databinding.ReviewItemBinding
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.ui.review_list.ItemSpacingDecoration
import kotlin.Pair

/**
 * ViewHolder for Fashion review items
 * Handles binding of review data to the UI
 */
class ReviewViewHolder(
    val product: ReviewProduct?,
    val binding: ReviewItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A new adapter replaces this on each bind that has images; when a review has none, the value
     * is left as it was.
     */
    var mediaAdapter: ReviewImageAdapter? = null

    init {
        // The tag list view is nullable in the binding, so its layout manager and spacing are set
        // up only when it exists, once per holder.
        val rv = binding.reviewTags
        if (rv != null) {
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addItemDecoration(FashionItemSpacingDecoration(rv.context))
        }
    }

    /**
     * Bind all review data to UI
     */
    fun bind(
        data: ReviewData?,
        optionsMap: HashMap<String?, Pair<String?, String?>>,
        helpfulClick: (data: ReviewData, flag: String, position: Int) -> Unit,
        helpfulMap: Map<Int?, Boolean>,
        onItemClick: () -> Unit,
        onlyResponse: Boolean
    ) {
        // Date and helpful count
        binding.txtReviewDate.text = binding.root.resources.getString(
            R.string.reviewd_on, data?.createdOn?.trim()
        )
        // Missing data or a missing like count falls back to 0, which hides the count line.
        val count = data?.likeCount ?: DEFAULT_VALUE
        binding.txtReviewCount.apply {
            if (count > DEFAULT_VALUE) {
                // For example, 3 likes on a review marked in helpfulMap reads "You and 3 people
                // found this helpful".
                text = if (helpfulMap[data?.id] == true)
                    "You and $count people found this helpful"
                else
                    "$count people found this helpful"
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // User info
        binding.txtUserName.text = data?.name?.trim()
        binding.txtReviewTitle.apply {
            val title = data?.title?.trim()
            // TextUtils.isEmpty treats both null and "" as empty, so a missing or whitespace-only
            // title hides the view.
            if (TextUtils.isEmpty(title)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = title
            }
        }

        // Description
        binding.txtReviewDescription.apply {
            val desc = data?.description?.trim()
            if (!TextUtils.isEmpty(desc)) {
                // The description is parsed as HTML, so markup in the review text becomes styled
                // spans instead of showing literally.
                text = Html.fromHtml(desc.toString(), Html.FROM_HTML_MODE_COMPACT)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Verified badge mark
        binding.txtIsVerifiedBuyer.visibility =
            if (data?.isBuyer == true) View.VISIBLE else View.GONE

        binding.tvUserRating.text = data?.rating.toString()

        // let runs even when reviewCreationText is null and overwrites the date set above. Missing
        // or empty creation text falls back to createdOn.
        data?.reviewCreationText?.trim().let {
            binding.txtReviewDate.text = binding.root.resources?.getString(
                R.string.reviewd_on, it.takeUnless { it.isNullOrEmpty() } ?: data?.createdOn?.trim()
            )
        }

        // Helpful button click
        binding.btnHelpful.apply {
            // bindingAdapterPosition is read when the click happens, not at bind time, so it
            // reflects the holder's current position.
            // A marked review is unmarked, any other is marked.
            setOnClickListener {
                data?.let { helpfulClick(it, if (helpfulMap[it.id] == true) "remove" else "add", bindingAdapterPosition) }
            }
            // The solid thumb marks a review the user already found helpful.
            if (helpfulMap[data?.id] == true) {
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_thumbs_up_solid_black,
                    0, 0, 0
                )
            } else {
                setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_thumbs_up,
                    0, 0, 0
                )
            }
        }

        binding.apply {
            // This parses as (size ?: 0) > 0, so null images hides the strip.
            if (data?.images?.size ?: 0 > 0) {
                reviewImagesList.visibility = View.VISIBLE
                // Each image click only forwards to onItemClick, without the image or its
                // position.
                mediaAdapter = ReviewImageAdapter(data?.images, { onItemClick(); })
                reviewImagesList.layoutManager =
                    LinearLayoutManager(
                        root.context, RecyclerView.HORIZONTAL, false
                    )
                // Holders are recycled, so spacing is added only once to avoid stacking gaps.
                if (reviewImagesList.itemDecorationCount == 0)
                    reviewImagesList.addItemDecoration(ItemSpacingDecoration())
                reviewImagesList.adapter = mediaAdapter
            } else {
                reviewImagesList.visibility = View.GONE
            }
        }
        // Size and color
        if (optionsMap.size > 0 &&
            optionsMap.containsKey(data?.childId.toString())
        ) {
            binding.txtColor.apply {
                val color = optionsMap[data?.childId.toString()]?.first
                if (color.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    text = color
                    visibility = View.VISIBLE
                }
            }
            binding.txtSize.apply {
                val size = optionsMap[data?.childId.toString()]?.second
                if (size.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    text = "Size:$size"
                    visibility = View.VISIBLE
                }
            }
            binding.bulletin.apply {
                // The bullet separator appears exactly when the size text does.
                visibility = binding.txtSize.visibility
            }
        } else {
            binding.txtColor.visibility = View.GONE
            binding.txtSize.visibility = View.GONE
            binding.bulletin.visibility = View.GONE
        }
        // Tags
        binding.reviewTags?.apply {
            // In response-only mode, a single group at key 0 is built from reviewTags, and the
            // typed tags list is ignored.
            if (onlyResponse) {
                val map = HashMap<Int, Pair<String, List<String>?>>().apply {
                    put(
                        0, Pair(
                            ReviewTagType.RESPONSE.type,
                            data?.reviewTags?.toMutableList() as? ArrayList<String>
                        )
                    )
                }
                adapter = TagListAdapter(map)
            } else if ((data?.tags?.size ?: 0) > 0) {
                val hashMap = if (data != null)
                    // buildTagMap keeps only response and manual tags, indexed from 0.
                    ReviewTagMapper.buildTagMap(data.tags)
                else HashMap()

                adapter = TagListAdapter(hashMap)
            } else {
                // Clearing the adapter removes tags left over from a previous bind of this
                // recycled holder.
                adapter = null
            }
        }
    }

    companion object {
        /**
         * Baseline like count; only counts above it are shown.
         */
        const val DEFAULT_VALUE = 0
    }
}
