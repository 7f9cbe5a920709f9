/*
 * Binds quick-filter chips in a filter guide, giving the gender option its own layout. Selected
 * options get the selected icon, a bordered background, a visible cross and raised elevation.
 * Unselected chips get an elevation that falls as the position grows.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fsn.nds.R
import com.fsn.nds.app.modules.filters.v2.widgets.FilterGuides.Adapter
import com.fsn.nds.app.modules.filters.v2.widgets.FilterGuides.Adapter.ViewHolder
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

class QuickFilterGuideAdapter : Adapter(R.layout.layout_quick_filters_guide_item) {


    private val views = HashMap<Int, View>()

    /**
     * The "gender_filter" key maps to view type 3. Any other option whose actionType is also 3
     * gets the gender layout as well.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (items[position] as FilterWidget.FilterOption).key == "gender_filter" -> 3
            else -> (items[position] as FilterWidget.FilterOption).actionType
        }
    }

    /**
     * View type 3 inflates the gender layout. All other types use the layout given to the base
     * Adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 3) {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(com.fsn.nds.R.layout.layout_gender_quick_filter_item, parent, false)
            )
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position] as FilterWidget.FilterOption
        holder.txtItem.text = item.title
        // selected equal to 1 is the only value treated as selected. Any other value uses the
        // plain icon.
        val icon = if (item.selected == 1) {
            item.selectedIcon
        } else {
            item.icon
        }
        // A null or empty icon hides the image view instead of loading.
        if (TextUtils.isEmpty(icon)) {
            holder.imgColor?.visibility = View.GONE
        } else {
            holder.imgColor?.visibility = View.VISIBLE
            // The cast throws if the global image loader is not a GlideImageLoader.
            holder.imgColor?.let {
                (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadImage(it, icon)
            }
        }
        // Elevation drops by 0.1 per position: position 0 gives 0.5 and position 4 gives about
        // 0.1. From position 5 on, the result is zero or less, so the chip gets 0.
        val alpha = 0.5f  - 0.1f*position
        if (alpha > 0) {
            holder.itemView.elevation = alpha
        } else {
            holder.itemView.elevation = 0f
        }
        if (item.selected == 1) {
            holder.itemView.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.rounded_corner_surface20_solid_border_primary
            )
            holder.ivCross?.visibility = View.VISIBLE
            // A selected chip always gets elevation 5, replacing the value computed from its
            // position.
            holder.itemView.elevation = 5f
        } else {
            holder.itemView.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.rounded_corner_white_solid_border_surface30
            )
            holder.ivCross?.visibility = View.GONE
        }
    }

}
