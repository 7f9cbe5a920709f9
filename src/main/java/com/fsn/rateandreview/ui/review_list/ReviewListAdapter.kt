/*
 * Binds paged reviews into rows: reviewer, title, HTML description, rating badge, shade, review
 * images, avatar, and the helpful button with its count. Each bind reads the review at the
 * position, finds its shade in shadeMap by childId and its marked state in helpfulMap by review
 * id. Taps on the helpful button go out through helpfulClick, and taps on an image open the image
 * viewer. The class overrides ReviewPagingAdapter's item hooks and hasFooter; paging and retry go
 * through that base class.
 */
package com.fsn.rateandreview.ui.review_list

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoaders
import com.fsn.rateandreview.R
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.ReviewData.Companion.withSingleImageUrl
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.paging.ReviewPagingAdapter
import com.fsn.rateandreview.ui.RateAndReviewImageActivity

/**
 * shadeMap maps a review's childId to (shade name, shade image URL). helpfulClick receives the
 * review, the flag to send ("add" or "remove") and the row's position.
 */
open class ReviewListAdapter(
        val product: ReviewProduct?,
        val shadeMap: HashMap<Int?, kotlin.Pair<String?, String?>>,
        val helpfulClick: (ReviewData, String, Int) -> Unit,
        retry: () -> Unit
) : ReviewPagingAdapter<ReviewData>(diffCallback, retry) {

    companion object ReviewListStatics {
        val diffCallback = ReviewDiffCallback()
    }

    /**
     * Reviews are the same row when their ids match, and unchanged only when equals holds, so a
     * new likeCount or helpful state in the data rebinds the row.
     */
    class ReviewDiffCallback : DiffUtil.ItemCallback<ReviewData>() {
        override fun areItemsTheSame(oldReview: ReviewData, newReview: ReviewData): Boolean =
                oldReview.id == newReview.id

        override fun areContentsTheSame(oldReview: ReviewData, newReview: ReviewData): Boolean =
                oldReview == newReview
    }

    /**
     * Maps a review id to whether the user has marked it helpful. A true entry shows the selected
     * icon and puts "You and" in the count text; a missing or false entry means unmarked.
     */
    var helpfulMap: MutableMap<Int?, Boolean> = hashMapOf()

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both parts come from the same shadeMap entry keyed by childId; with no entry, the shade
        // name is empty and the shade image is hidden.
        val shadeName = shadeMap[getItem(position)?.childId]?.first
        val shadeImageUrl = shadeMap[getItem(position)?.childId]?.second
        val viewHolder = holder as ReviewViewHolder
        val data = getItem(position)
        // The map is read once here, so listeners set in this bind keep this map object even if
        // helpfulMap is reassigned later; changes made inside that same map are still seen.
        val helpfulMap = helpfulMap
        viewHolder.apply {
            itemView.findViewById<TextView>(R.id.tv_name).text = data?.name?.toString()?.trim()
            itemView.findViewById<TextView>(R.id.tv_title).text = "\"${data?.title?.trim()}\""
            itemView.findViewById<TextView>(R.id.tv_content).text =
                    data?.description?.let { Html.fromHtml(it.toString().trim(), Html.FROM_HTML_MODE_COMPACT)} ?: ""

            // The verified group shows only when isBuyer is true; false or null hides it.
            itemView.findViewById<Group>(R.id.verified_buyer_group).visibility = if (data?.isBuyer == true) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tv_rating).text = data?.rating.toString()
            itemView.findViewById<TextView>(R.id.tv_shade_name).text = shadeName ?: ""
            // Example: rating 5 or 4 takes corner_radius, 3 takes corner_radius_3, and 2, 1 or a
            // null rating (counted as 0) takes corner_radius_others.
            val backgroundRes = when {
                (data?.rating ?: 0) > 3 -> R.drawable.corner_radius
                data?.rating == 3 -> R.drawable.corner_radius_3
                else -> {
                    R.drawable.corner_radius_others
                }
            }
            itemView.findViewById<View>(R.id.btn_helpful).setOnClickListener {
                // A marked review is unmarked, any other is marked.
                data?.let {
                    helpfulClick.invoke(it, if (helpfulMap[it.id] == true) "remove" else "add", holder.adapterPosition)
                }
            }

            // A null or false entry shows the unselected icon.
            val isLiked = helpfulMap[data?.id]

            when {
                isLiked == true -> itemView.findViewById<ImageView>(R.id.iv_helpful).setImageDrawable(
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_helpful_selected)
                )
                else -> itemView.findViewById<ImageView>(R.id.iv_helpful).setImageDrawable(
                        ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_helpful_unselected
                        )
                )
            }
            itemView.findViewById<TextView>(R.id.tv_rating).background = ContextCompat.getDrawable(itemView.context, backgroundRes)
            // A null or empty image list hides the strip.
            if ((data?.images?.size ?: 0) > 0) {
                itemView.findViewById<RecyclerView>(R.id.rv_review_image).visibility = (View.VISIBLE)
                // A new image adapter is built on every bind. Tapping an image opens the image viewer
                // at the tapped image, with one copy of this review per image.
                cachedHolder = ReviewImageAdapter(data?.images, onItemClick = { _, index ->
                    val images = ArrayList<ReviewData?>()
                    data?.let { review -> review.images?.forEach { images.add(review.withSingleImageUrl(it)) } }
                    RateAndReviewImageActivity.Launcher.start(itemView.context, images, index, product)
                })
                itemView.findViewById<RecyclerView>(R.id.rv_review_image).apply {
                    layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                    // Decorations stay on a recycled RecyclerView, so the spacing is added only
                    // the first time; adding it on every bind would stack the spacing.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(ItemSpacingDecoration())
                    }
                    adapter = cachedHolder
                }
            } else {
                itemView.findViewById<RecyclerView>(R.id.rv_review_image).visibility = View.GONE
            }
            // avatar_vector is passed for both drawable arguments, so a missing profile URL still
            // shows the default avatar.
            ImageLoaders.getInstance().loadImage(
                    itemView.findViewById<AppCompatImageView>(R.id.iv_avatar),
                    data?.customerProfileUrl, R.drawable.avatar_vector, R.drawable.avatar_vector
            )

            // INVISIBLE rather than GONE keeps the space of the shade image and divider, so the
            // row layout stays the same with or without a shade.
            if (shadeImageUrl.isNullOrEmpty()) {
                itemView.findViewById<AppCompatImageView>(R.id.iv_shades).visibility = View.INVISIBLE
                itemView.findViewById<View>(R.id.divider_1).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<View>(R.id.divider_1).visibility = View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.iv_shades).visibility = View.VISIBLE
                ImageLoaders.getInstance().loadImage(
                        itemView.findViewById<AppCompatImageView>(R.id.iv_shades),
                        shadeImageUrl, R.drawable.shade_placeholder,
                        R.drawable.shade_error
                )
            }
            // Example: likeCount 12 on a marked review gives "You and 12 people found this
            // helpful" with characters 0 to 10 coloured; unmarked gives "12 people found this
            // helpful" with characters 0 to 2 coloured.
            if (data?.likeCount ?: 0 > 0) {
                itemView.findViewById<TextView>(R.id.tv_helpful_count).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.divider4).visibility = View.VISIBLE
                val likeCount = data?.likeCount ?: 0
                val string = if (helpfulMap[data?.id] == true) {
                    "You and $likeCount people found this helpful"
                } else "$likeCount people found this helpful"
                val subText = if (helpfulMap[data?.id] == true) {
                    "You and $likeCount"
                } else "$likeCount"

                val helpfulCountView = itemView.findViewById<TextView>(R.id.tv_helpful_count)
                val context: Context? = itemView.context
                // highlights the count part of the text in a darker colour
                val styledText = SpannableString(string)
                try {
                    // The search ignores case. If subText were not found, start would be -1,
                    // setSpan would throw IndexOutOfBoundsException, and the catch leaves the text
                    // unstyled.
                    val start = string.lowercase().indexOf(subText.lowercase())
                    val end = subText.length + start
                    if (context != null) {
                        // The colour resource is turned into a hex string and parsed back into a
                        // colour int for the span.
                        styledText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.darkest_grey)))),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (e: IndexOutOfBoundsException) {
                }
                helpfulCountView.text = styledText
            } else {
                // With no likes, the count is removed with GONE while divider4 keeps its space
                // with INVISIBLE.
                itemView.findViewById<TextView>(R.id.tv_helpful_count).visibility = View.GONE
                itemView.findViewById<View>(R.id.divider4).visibility = View.INVISIBLE
            }
            // Shows reviewCreationText when it has content after trimming; otherwise shows the
            // trimmed createdOn.
            itemView.findViewById<TextView>(R.id.tv_created_on).text = if (data?.reviewCreationText?.trim().isNullOrEmpty()) {
                data?.createdOn?.trim()
            } else {
                data?.reviewCreationText?.trim()
            }
        }
    }

    /**
     * The row holder gets the product along with the parent it inflates into.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ReviewViewHolder(
            product,
            parent
    )

    /**
     * Returns true only for positions 1, 2, 4 and 5; every other position returns false.
     */
    override fun hasFooter(position: Int): Boolean {
        return when (position) {
            2, 1, 5, 4 -> true
            else -> false
        }
    }
}
