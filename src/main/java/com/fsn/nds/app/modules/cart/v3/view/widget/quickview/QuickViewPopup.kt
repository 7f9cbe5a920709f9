package com.fsn.nds.app.modules.cart.v3.view.widget.quickview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.widgets.DynamicHeightImageView
import com.fsn.nds.app.widgets.bannerview.view.AbstractBannerView

/**
 * Quick view banner page in the photo layout (layout_photo_banner_item). The adapter sets the
 * height ratio and, when it changes, the width on each bind; a tap goes to the adapter's item
 * listener with the position at tap time.
 */
class QuickViewPopup(
    val bannerAdapter: AbstractBannerView<Media>.BannerAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val photoView: DynamicHeightImageView = itemView.findViewById(R.id.img_banner)

    /**
     * Width last applied to the item's layout params; 0 until the first bind sets it.
     */
    var itemWidth: Int = 0

    init {
        itemView.setOnClickListener { bannerAdapter.notifyItemClicked(bindingAdapterPosition) }
    }
}
