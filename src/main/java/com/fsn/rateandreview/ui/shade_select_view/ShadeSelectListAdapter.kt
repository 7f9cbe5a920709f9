/*
 * Lists a product's child shades with a colour swatch, a name and a tick for each selected one.
 * Selection lives in selectedShades, which init seeds from the pre-selected ids;
 * ShadeClickListener clears it or copies its keys, and the fragment observes selectionChanges to
 * show the count. Each bind draws the tick from this map alone.
 */
package com.fsn.rateandreview.ui.shade_select_view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.ui.hidden.checkout.adapter.CheckoutClickListener
import com.fsn.imageloader.ImageLoaders
import com.fsn.rateandreview.R
import com.fsn.rateandreview.models.ReviewProduct

class ShadeSelectListAdapter(val product: ReviewProduct?, private val selectedChildIds: ArrayList<String>) :
    RecyclerView.Adapter<ShadeSelectListAdapter.ShadeItemViewHolder>() {


    val selectionChanges = MutableLiveData<Int>()
    /**
     * Keys are child ids found in childProductList; values are their option names, which may be
     * null.
     */
    val selectedShades = mutableMapOf<String, String?>()

    init {
        // Iterate through your child data list and check for selections
        product?.childProductList?.forEach { option ->
            val selectedImageUrl = selectedChildIds?.find { it == option.id }
            if (!selectedImageUrl.isNullOrEmpty()) {
                selectedShades[selectedImageUrl] = option.optionName
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadeItemViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(
            R.layout.select_shade_item,
            parent,
            false
        )
        return ShadeItemViewHolder(view)
    }

    /**
     * Zero rows when the product or its child list is null.
     */
    override fun getItemCount(): Int = product?.childProductList?.size ?: 0

    class ShadeItemViewHolder(parent: View) :
        RecyclerView.ViewHolder(parent)

    override fun onBindViewHolder(holder: ShadeItemViewHolder, position: Int) {
        val shadeProductData = product?.childProductList?.get(position)
        // Bind data to the views
        holder.itemView.findViewById<TextView>(R.id.tv_shade_name).text = shadeProductData?.optionName
        ImageLoaders.getInstance().loadImage(
            holder.itemView.findViewById<AppCompatImageView>(R.id.img_shade_color),
            shadeProductData?.shadeBackgroundUrl,
            R.drawable.shade_placeholder,
            R.drawable.shade_error
        )
        /**
         * Both branches set visibility, because a recycled holder keeps the previous row's state.
         */
        if (shadeProductData?.id != null && selectedShades.containsKey(shadeProductData?.id)) {
            holder.itemView.findViewById<ImageView>(R.id.img_shade_selection).visibility =
                View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.img_shade_selection)
                .setImageResource(R.drawable.ic_nykaa_tv_tick)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.img_shade_selection).visibility = View.GONE
        }
        /**
         * A new listener is set on each bind, so it carries this row's data and holder.
         */
        holder.itemView.setOnClickListener(
            CheckoutClickListener(
                this,
                shadeProductData,
                15,
                holder
            )
        )
    }

}
