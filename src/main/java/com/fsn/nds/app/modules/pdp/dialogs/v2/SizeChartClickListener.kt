/*
 * Handles a tap on the size-chart link in the size selection sheet. It first logs two analytics
 * events, one for the parent product and one for the selected variant if there is one. It then
 * shows the chart in a bottom sheet using sizeChartUrl, or opens a routed screen for the parent
 * product's size guide URL.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v2

import android.os.Bundle
import android.view.View
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.dialogs.SizeChartBottomSheetFragment

class SizeChartClickListener(private val owner: SelectSizeBottomSheet, private val product: Product, private val useBottomSheet: Boolean, private val sizeChartUrl: String) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        var productToAdd = product
        // A selectedPosition of -1 means no size is chosen, so the parent product is used;
        // otherwise the adapter's selected item is cast to Product, and the cast throws if it is
        // not one.
        if (owner.adapter.selectedPosition != -1) {
            productToAdd = owner.adapter.getSelectedItem() as Product
        }
        // Only the first element of pdpOfferCount counts: 0 gives showCartIcon false, and 3 gives
        // true.
        val cartCount = owner.productViewModel.pdpOfferCount.first
        val showCartIcon = cartCount > 0
        val sourceFlow = owner.sourcePage

        // This event always gets the parent product. The Mixpanel event below gets the selected
        // variant.
        EventTracker.trackReferSizeClick(sourceFlow, product)

        // On the wishlist page the cart flag is passed as null rather than true or false.
        val mixpanelData = ProductDescriptionPageData(productToAdd, if (EventTracker.PageType.WishList == sourceFlow) null else showCartIcon, null)
        MixpanelEvents.trackProductInteraction("size_chart_click", mixpanelData, sourceFlow, true)

        // With useBottomSheet, the chart URL goes into the fragment's arguments under
        // "bundle_url", and the fragment is shown in the owner's parent fragment manager, tagged
        // with its class name.
        if (useBottomSheet) {
            SizeChartBottomSheetFragment().apply {
                val args = Bundle().apply {
                    putString("bundle_url", sizeChartUrl)
                }
                arguments = args
                show(owner.parentFragmentManager, SizeChartBottomSheetFragment::class.java.simpleName)
            }
        } else {
            // This branch ignores sizeChartUrl and routes to the parent product's sizeGuideURL,
            // even when a variant is selected.
            val intent = ScreenRouter.createUrlRouteIntent(owner.requireActivity(), null, product.sizeGuideURL)
            owner.startActivity(intent)
        }
    }

}
