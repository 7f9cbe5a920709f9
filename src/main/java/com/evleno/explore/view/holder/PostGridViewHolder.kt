/*
 * Grid cell for a post whose image size comes from the screen width and the VisibleRange start.
 * Init stores the width on the base holder and works out the image height from a ratio chosen by
 * the start value. It then shows or hides the reaction row based on the base config.
 */
package com.evleno.explore.view.holder

import com.evleno.explore.R

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.evleno.explore.utils.FormatUtils
import com.evleno.explore.view.adapter.FeedAdapter
import com.evleno.explore.view.model.ImageSettings
import com.evleno.explore.view.model.VisibleRange

internal class PostGridViewHolder(
    itemView: View,
    itemBinder: FeedAdapter.ItemBinder?,
    feedGridConfig: ImageSettings,
    staggeredGridConfig: VisibleRange
) : ExplorePostViewHolder(itemView, itemBinder, feedGridConfig) {

    init {

        // Dynamically Set Image Height
        if (staggeredGridConfig != null) {

            // Start 1 takes the full screen width less 40 dp, and other starts take half of it: on
            // a 1080 px screen where 40 dp is 120 px, that gives 960 or 480.
            val imageWidth = if (staggeredGridConfig.start == 1) {
                FormatUtils.getScreenWidth() - FormatUtils.dpToPx(itemView.context, 40f).toFloat()
            } else {
                ((FormatUtils.getScreenWidth() - FormatUtils.dpToPx(
                    itemView.context,
                    40f
                )) / 2).toFloat()
            }
            this.imageWidth  = imageWidth
            val layoutParams: ViewGroup.LayoutParams? =
                itemView.findViewById<AppCompatImageView>(R.id.postImageView)?.layoutParams

            if (layoutParams != null) {
                val height = when (staggeredGridConfig.start) {
                    1 -> 1.34f
                    2 -> 1f
                    else -> .75f
                }
                // Height is the width divided by the ratio: 960 / 1.34 gives 716, start 2 is
                // square, and 480 / .75 gives 640.
                layoutParams.height = (imageWidth / (if (height == 0.0f) .75f else height)).toInt()
            }
        }
        config?.let {
            val layout =
                itemView.findViewById<View>(R.id.postReactionLayout)
            layout.visibility = if (it.emptyText == "empty") View.GONE else View.VISIBLE
        }

    }

    override fun applyLayout(itemView: View) {

    }
}
