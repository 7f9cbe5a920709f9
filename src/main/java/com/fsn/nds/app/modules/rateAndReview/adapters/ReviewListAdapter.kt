/*
 * Shows a flat list of ReviewProducts, one list_item_collect_review row each, with no header, so a
 * position maps straight to reviews[position]. onCreateViewHolder inflates the row, sets its click
 * listener and prepares its rating bar once. onBindViewHolder loads the product image through the
 * Glide loader and fills the title and subtitle. Bind leaves the rating bar alone, so it keeps the
 * zero rating set at creation.
 */
package com.fsn.nds.app.modules.rateAndReview.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imagesearch.views.ViewCallbackLambda
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.app.widgets.RatingBar
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class ReviewListAdapter(
    reviewList: List<ReviewProduct>, itemSelector: ViewCallbackLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held as given through the read-only List type; the adapter itself never changes it.
     */
    val reviews: List<ReviewProduct> = reviewList
    val onItemSelected: ViewCallbackLambda = itemSelector

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as ReviewViewHolder
        // There is no header offset here, unlike RateReviewAdapter.
        val reviewProduct: ReviewProduct = this.reviews.get(position)
        val imageLoader = ImageLoaderHolder.getImageLoader()
        val imageViewProduct: ShapeableImageView =
            viewHolder.itemView.findViewById(ResourceIds.ViewIds.img_product)
        (imageLoader as GlideImageLoader).loadSimple(
            imageViewProduct,
            reviewProduct.imageUrl ?: ""
        )
        // The views are looked up by id on every bind because the holder keeps no references to
        // them.
        val textViewTitle: MaterialTextView = viewHolder.itemView.findViewById(ResourceIds.ViewIds.txt_title)
        textViewTitle.text = reviewProduct.title
        val textViewSubTitle: MaterialTextView =
            viewHolder.itemView.findViewById(ResourceIds.ViewIds.txt_sub_title)
        textViewSubTitle.text = reviewProduct.subtitle

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
       val inflater  = LayoutInflater.from(parent.context);
        return ReviewViewHolder(inflater,parent)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }


    inner class ReviewViewHolder : RecyclerView.ViewHolder {

        constructor(inflater: LayoutInflater, parent: ViewGroup) : super(
            inflater.inflate(
                R.layout.list_item_collect_review,
                parent,
                false
            )
        ) {
            itemView.setOnClickListener(
                ClickActionListener(
                    15,
                    this@ReviewListAdapter,
                    this@ReviewViewHolder
                )
            )
            // The lookup is nullable, so a layout without a ratingBar view skips this setup.
            itemView.findViewById<RatingBar?>(ResourceIds.ViewIds.ratingBar)?.apply {
                numStars = 5
                stepSize = 1.0f
                rating = 0.0f
                setIndicator(ContextCompat.getDrawable(parent.context, R.drawable.app_rating_bar_black))
            }
        }
    }
}
