/*
 * Fills an inflated review section from a ReviewProduct: the average rating and counts, a "read
 * all" button, and one top review with its title, body, date, images, likes and tags. bindProduct
 * drives most of the view. It decides what to show from ratingCount, reviewCount and the first
 * entry of topReview. bindReviewImages fills a separate horizontal strip of buyer photos. Taps are
 * passed on as RatingEventType events through the listener field, and a tap made while listener is
 * null is dropped. The binding is created during construction, so either bind method can be called
 * after that, in any order.
 */
package com.fsn.rateandreview.ui

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fsn.rateandreview.R
import com.fsn.rateandreview.bridge.RatingEventData
import com.fsn.rateandreview.bridge.RatingEventListener
import com.fsn.rateandreview.bridge.RatingEventType
import com.fsn.rateandreview.databinding.FashionReviewSectionBinding
import com.fsn.rateandreview.models.ReviewImage
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.ui.review_list.ItemSpacingDecoration
import com.fsn.rateandreview.ui.review_list.fashion.FashionItemSpacingDecoration
import com.fsn.rateandreview.ui.review_list.fashion.ReviewImageAdapter
import com.fsn.rateandreview.ui.review_list.fashion.ReviewTagMapper
import com.fsn.rateandreview.ui.review_list.fashion.ReviewTagType
import com.fsn.rateandreview.ui.review_list.fashion.TagListAdapter
import com.fsn.rateandreview.utils.common.PlaceholderColors

import io.reactivex.disposables.CompositeDisposable

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The only constructor takes a Context and an AttributeSet, so the view is built from a layout
 * file or with attributes passed in explicitly.
 */
class FashionReviewSectionView(val mContext: Context, attributeSet: AttributeSet) :
    ConstraintLayout(mContext, attributeSet) {

    /**
     * Receives PRODUCT_REVIEWS_SEE_ALL and PRODUCT_IMAGE_CLICKED from bindProduct. Every call goes
     * through ?. so nothing happens while this is null.
     */
    var listener: RatingEventListener? = null
    val disposables = CompositeDisposable()
    val binding: FashionReviewSectionBinding

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so it becomes a
        // child of this ConstraintLayout and the binding wraps that child, not this view.
        val initLayout = LayoutInflater.from(mContext).inflate(
            R.layout.fashion_pdp_review_section_new, this, false
        )
        addView(initLayout)
        binding = FashionReviewSectionBinding.bind(initLayout)
    }

    /**
     * Hides the buyer-photo label, strip and view-all icon together. bindReviewImages calls this
     * when its list is null or empty.
     */
    fun hideReviewViews() {
        binding.allReviewsImagesLayout.isVisible = false
        binding.tvBuyerPhotosLabel.isVisible = false
        binding.ivViewAllImages.isVisible = false
    }

    /**
     * Shows the buyers' photos of the review-images answer (the label, the strip and the view-all
     * icon), or hides them when it has none. The icon and the "+N more" tile open all the photos
     * (SectionClickListener 0 and 1); a photo's tap is action 2. Without a total, the photos count.
     */
    fun bindReviewImages(images: List<ReviewImage>?, total: Int?) {
        if (images.isNullOrEmpty()) {
            hideReviewViews()
            return
        }
        binding.tvBuyerPhotosLabel.isVisible = true
        binding.ivViewAllImages.isVisible = true
        binding.ivViewAllImages.setOnClickListener(SectionClickListener(this, 0))
        binding.allReviewsImagesLayout.isVisible = true
        // A new layout manager and adapter replace the previous ones on every call, so rebinding
        // swaps the whole strip.
        binding.allReviewsImagesLayout.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // The callback ignores its second argument, so a tap on any photo sends action 2 whatever
        // its position.
        binding.allReviewsImagesLayout.adapter =
            ThumbnailReviewAdapter(images, total ?: images.size, PlaceholderColors()) { isFooter, _ ->
                SectionClickListener(this, if (isFooter) 1 else 2).onClick(null)
            }
    }


    /**
     * When isCustomUi is true, an empty review body is hidden and MANUAL tags are dropped. All
     * other work sits under ratingCount > 0, and otherwise only the rating group is hidden.
     */
    fun bindProduct(
        product: ReviewProduct,
        isCustomUi: Boolean,
    ) {
        val reviewLayout = binding.reviewRowLay2

        // Sets margins of 0 start, 12dp top, 16dp end and 0 bottom on the user name. This runs
        // before the rating check, so it applies even when the section ends up hidden.
        val reviewUserParams =
            reviewLayout.txtUserName.layoutParams as ViewGroup.MarginLayoutParams
        reviewUserParams.setMargins(
            0,
            ReviewTagMapper.dpToPx(mContext, 12f),
            ReviewTagMapper.dpToPx(mContext, 16f),
            0
        )
        // A null ratingCount counts as 0 and takes the hidden branch.
        val ratings = product.ratingCount ?: 0

        if (ratings > 0) {
            binding.groupNoReviewRating.isVisible = true

            reviewLayout.btnHelpful.isVisible = false

            product.rating?.let { binding.tvRatingIndex.text = it.toDouble().toString() }

            product.ratingCount?.let { binding.tvNoVerifiedBuyerRating.text = it.toString() } ?: run { binding.tvNoVerifiedBuyerRating.text = "--" }

            val reviewCount = product.reviewCount
            val reviewCountValue = reviewCount ?: 0

            // "Read all" appears only for more than one review, and the button and the summary
            // block then send the same event. With one review or none, no listener is set on the
            // summary block here.
            if (reviewCountValue > 1) {
                binding.btnReadAllReviews.isVisible = true

                binding.btnReadAllReviews.setOnClickListener {
                    listener?.onEvent(
                        RatingEventType.PRODUCT_REVIEWS_SEE_ALL,
                        RatingEventData()
                    )
                }

                binding.clRatingsSummary.setOnClickListener {
                    listener?.onEvent(
                        RatingEventType.PRODUCT_REVIEWS_SEE_ALL,
                        RatingEventData()
                    )
                }
            } else {
                binding.btnReadAllReviews.isVisible = false
            }
            // A count above 0 can only come from a non-null reviewCount, so the !! below holds.
            if (reviewCountValue > 0) {
                binding.tvNoReviews.text = reviewCount!!.toString()
            } else {
                binding.tvNoReviews.text = "--"
            }

            val tagView: RecyclerView = reviewLayout.reviewTags
            val reviews = product.topReview


            // With exactly one review, the root padding is cleared. If that review has tags, the
            // tag list gets 12dp of top margin and 8dp of bottom margin.
            if (reviewCountValue == 1) {
                binding.root.setPadding(
                    0, 0, 0, 0
                )
                if (!reviews.isNullOrEmpty()) {
                    val tagsSize = reviews.firstOrNull()?.tags?.size ?: 0
                    if (tagsSize != 0) {
                        val tagParams =
                            tagView.layoutParams as ViewGroup.MarginLayoutParams
                        tagParams.setMargins(
                            0,
                            ReviewTagMapper.dpToPx(mContext, 12f),
                            0,
                            ReviewTagMapper.dpToPx(mContext, 8f)
                        )
                    }
                }
            }

            // Only the first entry of topReview is shown. The divider and the likes line start
            // hidden and are turned on below only when needed.
            if (!reviews.isNullOrEmpty() && reviews.size > 0) {
                binding.groupNoReview.isVisible = true

                val reviewObj = reviews[0]
                val divider = reviewLayout.reviewItemDivider
                divider.isVisible = false

                val verifiedText = reviewLayout.txtReviewCount
                verifiedText.isVisible = false


                reviewLayout.txtUserName.text = reviewObj.nickname?.trim()

                // The title is shown trimmed when it is non-null and non-empty, and the title view
                // is hidden otherwise.
                reviewObj.title.takeIf { it.isNullOrEmpty().not() }?.let {
                    reviewLayout.txtReviewTitle.text = it.trim()
                    reviewLayout.txtReviewTitle.isVisible = true
                } ?: run {
                    reviewLayout.txtReviewTitle.isVisible = false
                }

                val detail = reviewObj.detail
                // Outside custom UI, a null or empty detail still shows the description, with
                // empty text. The detail is read as HTML, so markup becomes styled text.
                if (isCustomUi && detail.isNullOrEmpty()) {
                    reviewLayout.txtReviewDescription.isVisible = false
                } else {
                    reviewLayout.txtReviewDescription.isVisible = true
                    reviewLayout.txtReviewDescription.text =
                        Html.fromHtml(
                            detail?.trim().orEmpty(),
                            Html.FROM_HTML_MODE_COMPACT,
                        )
                }

                reviewLayout.txtIsVerifiedBuyer.isVisible = reviewObj.verifiedBuyer



                // userRating is shown as given, or "--" when it is null.
                reviewObj.userRating?.let {
                    reviewLayout.tvUserRating.text = it
                } ?: run {
                    reviewLayout.tvUserRating.text = "--"
                }

                reviewLayout.txtReviewDate.apply {
                    val createdAt = reviewObj.createdAt
                    if (createdAt != null) {
                        val trimmedDate = createdAt.trim()
                        // "yyyy-MM-dd HH:mm:ss" -> "dd/MM/yyyy"; the raw value is kept if it can't be parsed
                        val convertedDate = if (!TextUtils.isEmpty(trimmedDate)) {
                            try {
                                val locale = Locale.ENGLISH
                                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).parse(trimmedDate)
                                SimpleDateFormat("dd/MM/yyyy", locale).format(date)
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                null
                            }
                        } else {
                            null
                        }
                        // The converted text is written back into the review object. Binding the
                        // same object again then parses an already converted date, which fails, so
                        // that text is kept and shown unchanged.
                        reviewObj.createdAt = convertedDate ?: reviewObj.createdAt
                        // The date is passed as the format argument of the reviewd_on string
                        // resource.
                        val reviewed = this@FashionReviewSectionView.resources.getString(
                            R.string.reviewd_on,
                            reviewObj.createdAt
                        )
                        text = reviewed
                        isVisible = true
                    } else {
                        isVisible = false
                    }
                }


                // review image block.
                val reviewImagesList = reviewLayout.reviewImagesList
                reviewObj.images.let {
                    if(!it.isNullOrEmpty()) {
                        reviewImagesList.isVisible = true
                        // The adapter reports the tapped position. The event carries that
                        // position, the full image list, the product and the review.
                        val reviewImageAdapter = ReviewImageAdapter(it) { selectedPos ->
                            listener?.onEvent(
                                RatingEventType.PRODUCT_IMAGE_CLICKED,
                                RatingEventData(
                                    selectedImagePos = selectedPos,
                                    allImages = reviewObj.images,
                                    product = product,
                                    review = reviewObj
                                )
                            )
                        }
                        reviewImagesList.layoutManager = LinearLayoutManager(reviewImagesList.context, LinearLayoutManager.HORIZONTAL, false)
                        // Add spacing decoration only once
                        if (reviewImagesList.itemDecorationCount == 0) {
                            reviewImagesList.addItemDecoration(ItemSpacingDecoration())
                        }
                        reviewImagesList.adapter = reviewImageAdapter
                    } else{
                        reviewImagesList.isVisible = false
                    }
                }


                val reviewLikes = reviewObj.likes

                // A likes value that is the literal text "null" hides the line, and a real null
                // counts as 0. A positive count is shown with the raw string, e.g. "3 people found
                // this helpful".
                if (reviewLikes == "null") {
                    verifiedText.isVisible = false
                } else {
                    val likes = if (reviewLikes != null) reviewLikes.toInt() else 0
                    if (likes > 0) {
                        verifiedText.text = "$reviewLikes people found this helpful"
                        verifiedText.isVisible = true
                    } else {
                        verifiedText.isVisible = false
                    }
                }

                val tags = reviewObj.tags
                if (tags != null && tags.size > 0) {
                    // buildTagMap groups the tags into a map whose values are pairs, with the tag
                    // type as the first element. Custom UI removes every entry whose type equals
                    // MANUAL.
                    var groupTagTypeAndValues =
                        ReviewTagMapper.buildTagMap(tags)

                    if (isCustomUi) {
                        groupTagTypeAndValues = groupTagTypeAndValues.filterValues {
                            it.first != ReviewTagType.MANUAL.type
                        } as HashMap
                    }

                    tagView.isVisible = true
                    val mAdapter = TagListAdapter(groupTagTypeAndValues ?: HashMap())
                    tagView.adapter = mAdapter
                    // The default LinearLayoutManager orientation is vertical, so tag groups stack
                    // down the list.
                    tagView.layoutManager = LinearLayoutManager(tagView.context)
                    // The spacing decoration is added only the first time, so rebinding does not
                    // stack the spacing.
                    if (tagView.itemDecorationCount == 0) {
                        val decoration = FashionItemSpacingDecoration(tagView.context)
                        tagView.addItemDecoration(decoration)
                    }

                } else {
                    tagView.isVisible = false
                }
            } else {
                // Without a top review, the review group is hidden while the rating summary stays
                // visible.
                binding.groupNoReview.isVisible = false
            }
        } else {
            // A product with no ratings hides the whole rating group, and no listeners are
            // attached.
            binding.groupNoReviewRating.isVisible = false
        }

    }
}
