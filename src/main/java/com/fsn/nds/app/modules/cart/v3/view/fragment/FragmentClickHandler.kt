/*
 * Handles clicks in the similar-items sheet. Kind 0 only dismisses it. Any other kind opens the
 * full product list for the parent product, then dismisses.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.view.View
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.routes.ScreenRouter

class FragmentClickHandler(private val fragment: ViewSimilarBottomSheet, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val p = fragment.parentProduct
                fragment.dismissAllowingStateLoss()
            }

            else -> {
                // parentProduct and namedProductList must both be set, or the !! throws before
                // anything opens. namedProductList is filled by the list observer.
                fragment.startActivity(
                    ScreenRouter.createWidgetProductListIntent(
                        fragment.activity, fragment.parentProduct!!,
                        fragment.namedProductList!!, fragment.source,
                        when (fragment.source) {
                            ViewSimilarBottomSheet.DialogRequestSource.Cart -> EventTracker.PageType.Cart
                            ViewSimilarBottomSheet.DialogRequestSource.Pdp -> EventTracker.PageType.ProductDetailPage
                            ViewSimilarBottomSheet.DialogRequestSource.Plp -> EventTracker.PageType.ProductListing
                            else -> EventTracker.PageType.UnKnown
                        }
                    )
                )
                // Dismissal happens after startActivity, which still needs fragment.activity.
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
