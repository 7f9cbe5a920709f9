package com.fsn.rateandreview.ui

import android.graphics.Bitmap
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoaders
import com.fsn.imageloader.ScaleType
import com.fsn.payments.main.viewholder.DispatchClickListener
import com.fsn.rateandreview.R
import com.fsn.rateandreview.models.ReviewData
import com.fsn.rateandreview.models.ReviewProduct
import com.fsn.rateandreview.models.VariantOptionType
import com.fsn.rateandreview.utils.common.FontUtils

/** Adapter for a RecyclerView that displays user reviews.
 *
 * @constructor Creates the adapter for the given product, which is used to resolve the
 *              shade variant of each review. */
class ReviewAdapter(private val product: ReviewProduct?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setReviews is called.
     */
    @JvmField var reviews: List<ReviewData> = emptyList()

    /** Sets the list of reviews to be displayed
     *
     * Updates the internal list of [ReviewData] objects.
     * Note: This does not automatically notify the adapter of the data change. You need to
     * call [notifyDataSetChanged], [notifyItemRangeInserted], etc., after updating the list.  */
    fun setReviews(reviews: List<ReviewData>) {
        // Keeps the caller's list reference as given and replaces any earlier list.
        this.reviews = reviews
    }

    /** Creates a new [ReviewViewHolder] by inflating the layout for a single review item.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position.
     * @param viewType The view type of the new View. This is used to differentiate between different
     *                 types of views within the RecyclerView (in this case, only one viewType, [ReviewViewHolder.reviewViewType].
     * @return A new [ReviewViewHolder] instance.  */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored and every row is a ReviewViewHolder. The cast in onBindViewHolder
        // relies on this.
        return ReviewViewHolder(parent)
    }

    /** Binds the data from a [ReviewData] object to the views in the [ReviewViewHolder] at the given position.
     *
     * This is where you populate the UI elements of the review item with the corresponding data:
     * - Review creation date.
     * - User's name.
     * - User's profile image.
     * - Review rating.
     * - Review description.
     * - Review title.
     * - Like count.
     * - Verified buyer status.
     * - Shade of the reviewed variant, if the product has shade options.
     *
     * @param holder The [ReviewViewHolder] to update.
     * @param position The position of the item within the adapter's data set. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException for any other holder type. That cannot happen while
        // onCreateViewHolder only builds ReviewViewHolder.
        val pos = holder as ReviewViewHolder
        // position must lie within reviews, or this throws IndexOutOfBoundsException.
        val data = reviews[position]

        with(holder.itemView) {
            // Prefers reviewCreationText. It falls back to createdOn when that text is null, empty
            // or only whitespace, e.g. "  " shows createdOn.
            if (data.reviewCreationText?.trim().isNullOrEmpty()) {
                findViewById<TextView>(R.id.created_on).text = data.createdOn?.trim()
            } else {
                findViewById<TextView>(R.id.created_on).text =
                    data.reviewCreationText?.trim()
            }

            findViewById<TextView>(R.id.name).text = data.name
            ImageLoaders.getInstance()
                .loadImage(
                    findViewById<AppCompatImageView>(R.id.imageView),
                    data.singleImageUrl,
                    0,
                    0,
                    Bitmap.CompressFormat.PNG,
                    ScaleType.FitCenter
                )

            findViewById<TextView>(R.id.rating).text = data.rating.toString()
            // A null description shows an empty string. Flag 63 is the compact HTML mode, and the
            // text is trimmed before parsing.
            findViewById<TextView>(R.id.description).text =
                if (data.description != null) Html.fromHtml(data.description?.trim(), 63) else ""
            // Wraps a non-empty title in quotes, e.g. Great becomes "Great". A null or empty title
            // clears the text.
            findViewById<TextView>(R.id.title).text =
                if (!TextUtils.isEmpty(data.title)) "\"${data.title}\"" else ""

            val likeCount = data.likeCount
            // A null likeCount counts as 0. The badge shows only for counts above zero, e.g. 5
            // puts "5" in semibold white inside the helpful string.
            if ((likeCount ?: 0) > 0) {
                findViewById<TextView>(R.id.like_count).visibility = View.VISIBLE
                findViewById<TextView>(R.id.like_count).text = FontUtils.highlightText(
                    findViewById<TextView>(R.id.like_count).context,
                    findViewById<TextView>(R.id.like_count).context.getString(
                        R.string.helpful_review_count_only,
                        likeCount.toString()
                    ), R.color.white,
                    FontUtils.semiboldFontRes, likeCount.toString()
                )
            } else {
                findViewById<TextView>(R.id.like_count).visibility = View.GONE
            }
            // isBuyer is nullable, and null is treated the same as false.
            if (data.isBuyer == true) {
                findViewById<TextView>(R.id.verified_buyer).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.verified_buyer).visibility = View.GONE
            }
        }

        // With no product, the shade views are left as they are.
        product?.let {
            // Comparisons ignore case. A configurable product with type shade gives ShadesOption,
            // any other configurable gives SizeOption, and anything else gives NoOption.
            val optionType = if (it.type.equals("configurable", true)) {
                if ("shade".equals(it.configurableType, true))
                    VariantOptionType.ShadesOption
                else
                    VariantOptionType.SizeOption
            } else VariantOptionType.NoOption

            when (optionType) {
                VariantOptionType.ShadesOption -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_shade_name).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<View>(R.id.divider_1).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.img_shade_color).visibility =
                        View.VISIBLE
                    // Compares trimmed ids as text, so a non-string childId is turned into a
                    // string before matching.
                    val variant = product.childProductList?.find {
                        it?.id?.trim() == data.childId?.toString()?.trim()
                    }
                    // The shade name is the matched variant's optionName, or empty without one.
                    holder.itemView.findViewById<TextView>(R.id.tv_shade_name).text =
                        variant?.optionName ?: ""
                    variant?.shadeBackgroundUrl?.let { colorUrl ->
                        ImageLoaders.getInstance().loadImage(
                            holder.itemView.findViewById<AppCompatImageView>(R.id.img_shade_color),
                            variant.shadeBackgroundUrl,
                            ScaleType.None
                        )
                    }
                    // Hides the divider when there is no shade image, including when no variant
                    // matched.
                    if (variant?.shadeBackgroundUrl == null) {
                        holder.itemView.findViewById<View>(R.id.divider_1).visibility = View.GONE
                        holder.itemView.findViewById<AppCompatImageView>(R.id.img_shade_color).setImageDrawable(null)
                    }
                }

                else -> {
                    // INVISIBLE rather than GONE keeps the space these views take, so the row
                    // layout does not shift between products.
                    holder.itemView.findViewById<TextView>(R.id.tv_shade_name).visibility =
                        View.INVISIBLE
                    holder.itemView.findViewById<View>(R.id.divider_1).visibility = View.INVISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.img_shade_color).visibility =
                        View.INVISIBLE
                }
            }
        }

        // Collapse state lives on the holder, not on ReviewData, so it follows the recycled view
        // rather than the item.
        if (pos.collapsed) {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_review_details).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_review_details).visibility =
                View.VISIBLE
        }
        holder.itemView.setOnClickListener(DispatchClickListener(holder, 13))
    }

    /**
     * Returns the number of items in the review list.
     *
     * @return The total number of review items.
     */
    override fun getItemCount(): Int = reviews.size


    /** A ViewHolder class for review items in the RecyclerView.
     *
     * This holds the views for a single review item and manages the expanded/collapsed state.
     * @constructor Inflates the layout for a single review item.
     * @param parent The parent view (the RecyclerView).  */
    class ReviewViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.rate_and_review_image_row_layout,
            parent,
            false
        )
    ) {
        /** Indicates whether the review item is in a collapsed or expanded state.  */
        var collapsed: Boolean = false

        /**
         * Has the same value 0 as FooterViewHolder.footerViewType.
         */
        companion object {
            /** The view type for review items.  */
            const val reviewViewType = 0
        }
    }
}
