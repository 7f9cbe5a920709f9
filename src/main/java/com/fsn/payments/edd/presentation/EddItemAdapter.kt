/*
 * Shows the EDD widget's cart items in a RecyclerView. The caller submits a list of
 * EddSaveScreenCartUiModel, and DIFF works out which rows were added, moved or changed.
 * onCreateViewHolder inflates item_edd_saved_payment, and the holder looks up its three views
 * once. onBindViewHolder fills them from that row's model. A null name, estimate or image url
 * becomes an empty string, and the image is loaded only when ImageProviderHolder has an
 * imageLoader set.
 */
package com.fsn.payments.edd.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.model.edd.EddSaveScreenCartUiModel
import javax.inject.Inject

/** The cart items of the EDD widget: image, name and the item's delivery estimate. */
class EddItemAdapter @Inject constructor() :
    ListAdapter<EddSaveScreenCartUiModel, EddItemAdapter.EddItemViewHolder>(DIFF) {

    /**
     * Finds the image, name and estimate views once for each inflated row, so binding a recycled
     * row does no view lookup.
     */
    class EddItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.eddItemImage)
        val name: TextView = view.findViewById(R.id.eddItemName)
        val estimate: TextView = view.findViewById(R.id.eddItemEstimate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EddItemViewHolder =
        EddItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_edd_saved_payment, parent, false)
        )

    /**
     * A null name or estimate is shown as empty text, which replaces any text left from the item
     * this recycled holder showed before.
     */
    override fun onBindViewHolder(holder: EddItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name ?: ""
        holder.estimate.text = item.estimatedDeliveryTime ?: ""
        ImageProviderHolder.imageLoader?.loadImage(holder.image, item.imageUrl ?: "")
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<EddSaveScreenCartUiModel>() {
            // Two rows count as the same item only when both cart item id and product id match, so
            // an item whose estimate changes keeps its row and is only rebound.
            override fun areItemsTheSame(oldItem: EddSaveScreenCartUiModel, newItem: EddSaveScreenCartUiModel): Boolean =
                oldItem.cartItemId == newItem.cartItemId && oldItem.productId == newItem.productId

            // Compares with ==, which calls the model's equals, so any field that differs there
            // (for example a new estimate text) rebinds the row.
            override fun areContentsTheSame(oldItem: EddSaveScreenCartUiModel, newItem: EddSaveScreenCartUiModel): Boolean =
                oldItem == newItem
        }
    }
}
