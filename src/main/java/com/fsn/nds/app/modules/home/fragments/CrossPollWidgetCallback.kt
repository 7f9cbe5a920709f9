/*
 * Updates the cross-poll banner in CrossPollBottomSheet when the component helper reports either
 * an error or the section ids it has ready. Both paths first stop and hide the sheet's shimmer.
 * The error path shows a placeholder image and blanks the banner container. The success path shows
 * the container and fills it with the view that the sheet's ndnHelper builds for key 0. The
 * sheet's binding and ndnHelper must be set before either callback runs.
 */
package com.fsn.nds.app.modules.home.fragments

import android.view.View

import com.fsn.nds.R
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.databinding.NdnBannerBindingBase
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

class CrossPollWidgetCallback (

    val binding: NdnBannerBindingBase,
    private val ownerFragment : CrossPollBottomSheet,

    ) : NdnComponentManagerHelper.InventoryIdsListener, NdnComponentManagerHelper.ErrorHandler<Throwable> {

    /**
     * Error path: loads the config's placeholder URL, or an empty string when that URL is null,
     * using the same drawable as both placeholder and error image.
     */
    override fun accept(t: Any?) {

        (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithSize(
            binding.ndnFailedImageView,
            ownerFragment.crossPollConfig.ndnPlaceHolderImageUrl
                ?: "",
            R.drawable.ic_placeholder_even_grid, R.drawable.ic_placeholder_even_grid
        )

        ownerFragment.binding!!.let {
            val shimmerContainer = it.ndnBannerShimmer

            if (shimmerContainer.visibility != View.GONE) {
                shimmerContainer.visibility = View.GONE
            }

            shimmerContainer.stopShimmer()
        }

        binding.ndnFailedImageView.visibility = View.VISIBLE
        // INVISIBLE keeps the container's layout space while hiding any earlier banner.
        binding.ndnView.visibility = View.INVISIBLE

    }

    override fun onSectionIdsUpdated(sectionIds: HashMap<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        val idMap = sectionIds as HashMap<Int, String>
        // An empty map changes nothing, so the shimmer keeps running until another update or error
        // arrives.
        if (idMap.isNotEmpty()) {
            binding.ndnView.visibility = View.VISIBLE

            ownerFragment.binding!!.let {
                // Hide shimmer
                val shimmerContainer = it.ndnBannerShimmer

                if (shimmerContainer.visibility != View.GONE) {
                    shimmerContainer.visibility = View.GONE
                }

                shimmerContainer.stopShimmer()
            }

            binding.ndnFailedImageView.visibility = View.GONE

            ownerFragment.run {

                val ndnRealEstateView =
                    ndnHelper!!.fetchRealEstateView(idMap[0])

                // Old children are removed before the new view is added, so repeated updates leave
                // one banner; a null view leaves the container shown but unchanged.
                ndnRealEstateView?.let {
                    val ndnViewContainer = this@CrossPollWidgetCallback.binding.ndnView
                    if (ndnViewContainer.childCount > 0) {
                        ndnViewContainer.removeAllViews()
                    }
                    ndnViewContainer.addView(ndnRealEstateView)
                    ndnHelper!!.bindView(ndnRealEstateView, idMap[0])
                }
            }

        }
    }

}
