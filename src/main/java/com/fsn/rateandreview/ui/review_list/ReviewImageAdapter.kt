/*
 * Shows a review's image URLs as thumbnails and reports taps with the URL and the row position.
 * The list is fixed at construction and read directly, so a null list shows no rows and a null
 * entry shows an empty image. Subclasses can adjust each newly inflated row through
 * onItemViewCreated, which the view holder calls from its init.
 */
package com.fsn.rateandreview.ui.review_list

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoaders
import com.fsn.imageloader.ScaleType
import com.fsn.rateandreview.R
import com.fsn.rateandreview.utils.common.PlaceholderColors

open class ReviewImageAdapter(
    val items: List<String?>?,
    val onItemClick: (String, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val placeholderHandler by lazy {
        PlaceholderColors()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return ReviewImageViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReviewImageViewHolder
        val item = items?.get(position)
        val handler = placeholderHandler

        // A non-null URL loads scaled to fit center. For example, with four placeholder colours,
        // position 5 takes colour 5 % 4 = 1.
        item?.let {
            // placeholder colour cycles with the adapter position
            ImageLoaders.getInstance().loadScaledImage(
                viewHolder.itemView.findViewById<AppCompatImageView>(R.id.iv_customer_img),
                item,
                handler.placeholderColors[viewHolder.adapterPosition %
                        handler.placeholderColors.size],
                R.drawable.image_placeholder,
                Bitmap.CompressFormat.PNG,
                ScaleType.FitCenter
            )

            viewHolder.itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it gives the
                // row's current position.
                onItemClick.invoke(item, viewHolder.adapterPosition)
            }
        } ?: run {
            // A null entry clears the image and the listener, so a recycled row shows no earlier
            // image and ignores taps.
            viewHolder.itemView.findViewById<AppCompatImageView>(R.id.iv_customer_img)
                .setImageDrawable(null)
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    /**
     * Does nothing by default; it runs once for each inflated row, before any bind.
     */
    open fun onItemViewCreated(view: View, ivCustomerImg: AppCompatImageView) {
    }

    inner class ReviewImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.review_row_image, parent, false
        )
    ) {
        init {
            onItemViewCreated(itemView, itemView.findViewById(R.id.iv_customer_img))
        }
    }
}
