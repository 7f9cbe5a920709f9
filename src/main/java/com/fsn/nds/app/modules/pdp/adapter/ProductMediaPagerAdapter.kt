/*
 * Builds one pager fragment per product media item. ProductHighlightData items become a
 * ProductHighlightFragment carrying the data and the media listener; all other items go to the
 * base adapter's getItem. createMediaFragment builds a ProductMediaFragment from the media, the
 * fixed page size, the base zoom and the position.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.modules.pdp.ProductImpressionPublisher
import com.fsn.nds.app.modules.pdp.fragments.ProductHighlightFragment
import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment
import com.fsn.nds.app.objects.Media

class ProductMediaPagerAdapter(
    fragmentManager: FragmentManager?,
    listener: ProductMediaFragment.MediaPageListener?,
    private val mediaWidth: Int,
    private val mediaHeight: Int,
    impressionPublisher: ProductImpressionPublisher
) : BaseProductMediaPagerAdapter(fragmentManager, listener, impressionPublisher) {
    override fun createMediaFragment(position: Int): ProductMediaFragment {
        // Every item must be Media or the cast throws.
        val media = items[position] as Media
        val fragment = ProductMediaFragment()
        // Passes the base adapter's zoom ratio and the page position along with the media size.
        fragment.arguments = ProductMediaFragment.createArguments(
            media,
            true,
            mediaWidth,
            mediaHeight,
            zoom,
            false,
            position
        )
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        val media = items[position] as Media
        // Checked before the base call so highlight items are never handed to the base adapter.
        if (media is ProductHighlightData) {
            val fragment = ProductHighlightFragment()
            val bundle = Bundle()
            bundle.putParcelable("productHighlightData", media)
            fragment.arguments = bundle
            fragment.mediaListener = listener
            return fragment
        }
        return super.getItem(position)
    }
}
