/*
 * Runs one deferred step of the product detail page, chosen by the integer action code fixed at
 * construction. The step is one of: hiding the add-to-bag tooltip, scrolling to related products,
 * finishing a pending action through onComplete, or showing the wishlist tooltip. Any other code
 * falls back to showSizeSelectorOrAddToBag. The class keeps no state of its own, and run reads the
 * fragment's views and fields only when it executes, so they must exist at that moment.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.widgets.widget.coachmark.actionable.CoachMarkPopup
import com.fsn.nds.app.utils.ViewScrollUtils

class FragmentDelayedAction(
    private val productDescriptionFragment: ProductDescriptionFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        // Codes 2 and 3 do the same thing, and only codes outside 0 to 4 reach the fallback
        // branch.
        when (action) {
            ON_COMPLETE_ADD_TO_BAG -> productDescriptionFragment.addToBagToolTip.visibility =
                View.GONE
            ON_COMPLETE_SCROLL_TO_RELATED_PRODUCTS -> {
                // The offset is the toolbar height times 2.5, truncated by toInt: a 56 px toolbar
                // gives 140, and a 57 px one gives 142.
                ViewScrollUtils.scrollToView(
                    productDescriptionFragment.scrollView,
                    productDescriptionFragment.rRelatedProducts,
                    (productDescriptionFragment.toolbar.height * 2.5).toInt(),
                    1000, 0L
                )
                val scrollView = productDescriptionFragment.scrollView
                val rRelatedProducts = productDescriptionFragment.rRelatedProducts
                scrollView.requestChildFocus(rRelatedProducts, rRelatedProducts)
            }
            // Both completion codes call onComplete only while the fragment still has a view, so a
            // run after the view is destroyed does nothing.
            ON_COMPLETE_SL_CTA_OPEN_SIZE_SELECTOR -> if (productDescriptionFragment.view != null) {
                productDescriptionFragment.onComplete()
            }
            ON_COMPLETE_SL_ADD_TO_BAG -> if (productDescriptionFragment.view != null) {
                productDescriptionFragment.onComplete()
            }
            // requireContext and getString throw once the fragment is not attached, so the whole
            // tooltip branch is skipped unless the fragment is added and not detached.
            SHOW_WISHLIST_TOOLTIP -> if (productDescriptionFragment.isAdded() && !productDescriptionFragment.isDetached()) {
                val popup = CoachMarkPopup(
                    productDescriptionFragment.requireContext(),
                    R.layout.layout_pdp_wishlist_button_tooltip
                )
                popup.setOutsideTouchable(true)

                val tooltipText: String =
                    productDescriptionFragment.getString(R.string.tap_here_to_wishlist)
                popup.titleView?.setText(tooltipText)
                popup.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        productDescriptionFragment.requireContext(),
                        R.drawable.wishlist_tooltip_bg
                    )
                )

                val location = IntArray(2)
                productDescriptionFragment.imgWishList.getLocationOnScreen(location)
                val popupOffsetX: Int = AppUtils.dpToPx(16)
                val popupWidth: Int = AppUtils.dpToPx(160)
                val popupOffsetY: Int = AppUtils.dpToPx(6)
                // Places the tooltip to the left of and slightly above the wishlist icon
                val xPos: Int = location[0] - popupOffsetX - popupWidth
                // If dpToPx gives 16, 160 and 6 px, an icon at screen position (400, 300) puts the
                // popup at (224, 294).
                val yPos: Int = location[1] - popupOffsetY
                popup.showAtLocation(
                    productDescriptionFragment.imgWishList,
                    Gravity.NO_GRAVITY,
                    xPos,
                    yPos
                )
                // Records that the tooltip was shown; with no view model holder the popup still
                // appears but nothing is recorded.
                productDescriptionFragment.pdpViewModelHolder?.markWishlistTooltipShown(
                    productDescriptionFragment.requireContext()
                )
            }
            else -> productDescriptionFragment.showSizeSelectorOrAddToBag()
        }
    }

    companion object {
        const val ON_COMPLETE_ADD_TO_BAG: Int = 0
        const val ON_COMPLETE_SCROLL_TO_RELATED_PRODUCTS: Int = 1
        const val ON_COMPLETE_SL_ADD_TO_BAG: Int = 3
        const val ON_COMPLETE_SL_CTA_OPEN_SIZE_SELECTOR: Int = 2
        const val SHOW_WISHLIST_TOOLTIP: Int = 4
    }
}
