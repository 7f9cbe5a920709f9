/*
 * Feeds a RecyclerView with one header row at position 0 followed by one row per ReviewProduct, so
 * each product row reads reviews[position - 1]. getItemViewType picks the row kind: the header in
 * greeting or named form, then either a Compose-hosted row when showOrderLabel is set or an XML
 * rating-bar row otherwise. onCreateViewHolder builds the matching holder and onBindViewHolder
 * fills it. Rating rows attach a ReviewRatingListener that calls back into onRatingSubmitted, and
 * Compose rows hand the adapter and holder to RateReviewItemContent.
 */
package com.fsn.nds.app.modules.rateAndReview.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.objects.User
import com.fsn.nds.databinding.GuidelineGroupBaseBinding
import com.fsn.nds.databinding.RatingBarBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.fsn.payments.infrastructure.util.CommonUtils
import com.google.android.material.imageview.ShapeableImageView

class RateReviewAdapter(
    reviewList: MutableList<ReviewProduct>,
    rateOrder: (Int, ReviewProduct, Int) -> Any?,
    itemSelector: (ReviewProduct, String) -> Unit,
    showOrderLabel: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so the caller's later edits show up here only
     * after the matching notify call.
     */
    val reviews: MutableList<ReviewProduct> = reviewList
    /** Opens a review's web form: (product, url). */
    val onItemSelected: (ReviewProduct, String) -> Unit = itemSelector
    /** Submits a rating: (rating, product, position). */
    val onRatingSubmitted: (Int, ReviewProduct, Int) -> Any? = rateOrder
    /**
     * View-type codes returned by getItemViewType and compared in onCreate/onBind; they only need
     * to differ from one another.
     */
    private val showHeaderType = 1
    private val showHeaderGreetingType = 2
    private val ratingViewType = 3
    private val composeViewType = 4
    /**
     * Read on every getItemViewType call for position 0. True shows the header's firstGroup; false
     * shows secondGroup with the user's name.
     */
    var showHeaderGreeting: Boolean = false
    /**
     * Fixed at construction. It turns every product row into a Compose row and swaps the header's
     * first text and spacing.
     */
    private val showOrderLabel: Boolean = showOrderLabel

    /**
     * Position 0 is checked first, so the header never becomes a Compose row. For example, with
     * showOrderLabel true and showHeaderGreeting false, position 0 gives 1 and position 3 gives 4.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && showHeaderGreeting -> showHeaderGreetingType
            position == 0 -> showHeaderType
            showOrderLabel -> composeViewType
            else -> ratingViewType
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {

        // The final else branch handles showHeaderType, the named-greeting header.
        if (holder.itemViewType == this.ratingViewType) {
            val viewHolder = holder as RatingViewHolder
            // Shifted by one for the header row: adapter position 1 shows reviews[0].
            val reviewProduct: ReviewProduct = this.reviews.get(position - 1)
            val imageLoader = ImageLoaderHolder.getImageLoader()
            val imageViewProduct: ShapeableImageView =
                viewHolder.itemView.findViewById(ResourceIds.ViewIds.img_product)
            (imageLoader as GlideImageLoader).loadSimple(
                imageViewProduct,
                reviewProduct.imageUrl ?: ""
            )
            viewHolder.binding.valueText.text = reviewProduct.title
            viewHolder.binding.ratingBar.rating = reviewProduct.productRating.toFloat()
            val binding = viewHolder.binding
            val rating = reviewProduct.productRating
            val valueText = binding.valueText
            val footerText = binding.footerText
            val titleText = binding.titleText
            val subtitleText = binding.subtitleText
            // A rating above 0 marks an already rated product. Its subtitle moves into titleText,
            // the footer shows and the value text gets the smaller style. Both branches set every
            // view's visibility because recycled holders keep the state of the previous row.
            if (rating > 0){
                footerText.visibility = View.VISIBLE
                subtitleText.visibility = View.GONE

                titleText.visibility = View.VISIBLE
                titleText.text = reviewProduct.subtitle
                TextViewCompat.setTextAppearance(valueText, R.style.App_bodySmall)

            }
            else{
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = reviewProduct.subtitle
                footerText.visibility = View.GONE

                titleText.visibility = View.GONE
                TextViewCompat.setTextAppearance(valueText, R.style.App_bodyMedium)

            }
        } else if (holder.itemViewType == showHeaderGreetingType){
            // Only switches groups here; the first group's text comes from the layout or from
            // onCreateViewHolder.
            val viewHolder = holder as HeaderViewHolder
            val binding = viewHolder.binding
            binding.secondGroup.visibility = View.GONE
            binding.firstGroup.visibility = View.VISIBLE
        }
        else if (holder.itemViewType == composeViewType) {
            val viewHolder = holder as ComposeViewHolder
            val reviewProduct: ReviewProduct = this.reviews.get(position - 1)
            // The lambda captures this row's product. setContent replaces whatever the recycled
            // ComposeView showed before.
            val composable: @Composable () -> Unit = {
                RateReviewItemContent(reviewProduct, this@RateReviewAdapter, viewHolder)()
            }
            viewHolder.composeView.setContent(composable)
        } else {
            val viewHolder = holder as HeaderViewHolder
            val user = viewHolder.user
            val binding = viewHolder.binding
            // TextUtils.isEmpty is true for both null and an empty firstName, so either case gets
            // the greeting without a name.
            if (TextUtils.isEmpty(user.firstName)) binding.secondText.text = "Hey!"
            else binding.secondText.text = "Hey ${user.firstName}!"
            binding.secondGroup.visibility = View.VISIBLE
            binding.firstGroup.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Both header kinds share GuidelineGroupBaseBinding; getItemViewType decides which group
        // is visible at bind time.
        if (viewType == ratingViewType) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RatingBarBinding.inflate(
                inflater, parent, false
            )
            return RatingViewHolder(binding)
        } else if (viewType == composeViewType){
            return ComposeViewHolder(ComposeView(parent.context))
        }
        else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = GuidelineGroupBaseBinding.inflate(
                inflater, parent, false
            )
            // Start and end guidelines are both placed margin_16 in from the edges.
            val startGuide = parent.context.resources.getDimensionPixelSize(R.dimen.margin_16)
            binding.startGuideline.setGuidelineBegin(startGuide)
            val endGuide = parent.context.resources.getDimensionPixelSize(R.dimen.margin_16)
            binding.endGuideline.setGuidelineEnd(endGuide)
            // With showOrderLabel the header shows the rate-more-orders text with 20dp bottom
            // padding and no top margin. The layoutParams are assigned back so the margin change
            // is applied.
            if (showOrderLabel){
                val text = parent.context.getString(R.string.rate_more_orders_and_help_the_community)
                binding.firstText.text = text
                binding.firstText.setPadding(0,0,0,CommonUtils.convertDpToPx(parent.context,20).toInt())
                val layoutParams = binding.firstText.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                binding.firstText.layoutParams = layoutParams
            }
            return HeaderViewHolder(binding)
        }
    }

    // One extra row for the header at position 0.
    override fun getItemCount(): Int {
        // An empty list still yields 1, so the header always shows.
        return reviews.size + 1
    }


    /**
     * Header holder for both header kinds. The User is fetched once when the holder is created,
     * and its firstName is read on each bind.
     */
    inner class HeaderViewHolder(binding : GuidelineGroupBaseBinding) :
        RecyclerView.ViewHolder(binding.root){
        val binding  = binding
        val user: User = User.getInstance(binding.root.context)
    }



    /**
     * Wraps a bare ComposeView as the item view; its content is set anew on every bind.
     */
    inner class ComposeViewHolder : RecyclerView.ViewHolder {

        constructor(composeView: ComposeView) : super(composeView) {
            this.composeView = composeView
        }

        val composeView: ComposeView
    }

    /**
     * Row holder for the XML rating layout; setup here runs once per holder, not per bind.
     */
    inner class RatingViewHolder : RecyclerView.ViewHolder {
        val binding: RatingBarBinding
        constructor(binding: RatingBarBinding) : super(binding.root) {
            this.binding = binding
            itemView.setOnClickListener(
                ClickActionListener(
                    16,
                    this@RateReviewAdapter,
                    this@RatingViewHolder
                )
            )
            // Five stars in whole steps, starting at 0; onBindViewHolder later sets the product's
            // actual rating.
            val rating = binding.ratingBar
            rating.numStars = 5
            rating.stepSize = 1.0f
            rating.rating = 0f
            rating.setIndicator(ContextCompat.getDrawable(binding.root.context, R.drawable.app_rating_dialog_navy_blue_to_pink))
            // The listener gets the holder, not a position, so it resolves the row from
            // bindingAdapterPosition when the rating changes.
            rating.setOnRatingBarChangeListener(ReviewRatingListener(viewHolder = this,
                adapter = this@RateReviewAdapter))
        }
    }
}
