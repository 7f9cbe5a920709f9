/*
 * Reacts to wishlist add or remove results for product widgets on a HomeFragment. Each event
 * carries a product key and a loading state. The key finds the pending widget item in the
 * fragment's productWidgetItems map, and only items whose heading is PRODUCT_WIDGET_V2 or
 * PRODUCT_WIDGET_V3 are handled. On completion the widget adapter is updated, a Retina add or
 * remove impression is tracked and a toast is shown; on failure only the adapter is told. Either
 * outcome removes the item from the map, so a repeated event for the same key returns early.
 */
package com.fsn.nds.app.modules.home.widgets

import android.widget.Toast
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.tracker.retina.RetinaEvent
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.events.Event
import com.evleno.ndn_sdk.server_response.WidgetType
import com.evleno.ndn_sdk.utility.WidgetItem
import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter

class WishlistResultObserver  // single live event
internal constructor(private val fragment: HomeFragment) :
    Observer<Event<Pair<String, com.fsn.nds.app.objects.ViewModels.LoadingState>>> {
    override fun onChanged(pairEvent: Event<Pair<String, com.fsn.nds.app.objects.ViewModels.LoadingState>>) {
        // Content is taken once; a null result, or no pending map on the fragment, ends the call
        // with no effect.
        val pair = pairEvent.getContentIfNotHandled()
        if (pair != null && fragment.productWidgetItems != null) {
            val productWidgetItems = fragment.productWidgetItems!!
            // A key with no pending item, such as one already finished and removed, is ignored.
            if (productWidgetItems[pair.first] == null) {
                return
            }
            val productWidgetItem = productWidgetItems[pair.first]
            val heading = productWidgetItem!!.heading
            val columns = productWidgetItem.columnCount
            // Items under any other heading stay in the map untouched.
            if (heading == WidgetType.PRODUCT_WIDGET_V2.name || heading == WidgetType.PRODUCT_WIDGET_V3.name) {
                when (pair.second) {
                    com.fsn.nds.app.objects.ViewModels.LoadingState.LOADING_COMPLETE -> {
                        val product = fragment.productCache[pair.first]
                        val defaultPageSource: String? = fragment.defaultPageSource
                        val retinaPageInfo: RetinaPageInfo = fragment.getRetinaPageInfo()
                        // The item's action type, not the event, decides the direction:
                        // AddProductIntoWishList means an add, and any other action a removal.
                        if (WidgetItem.ActionType.AddProductIntoWishList == productWidgetItem.actionType) {
                            // first argument: 1 = added, 2 = removed; second: 1 = succeeded, 2 = failed
                            val adapter: WidgetViewAdapter? = fragment.ndnFragment?.adapter
                            if (adapter != null) {
                                adapter.onWishlistUpdate(
                                    1, 1,
                                    productWidgetItem.sectionPosition, pair.first, productWidgetItem.columnCount
                                )
                            }
                            EventTracker.trackDnWidgetImpression(
                                RetinaEvent.AddToWishlist.eventName,
                                product,
                                productWidgetItem,
                                retinaPageInfo,
                                defaultPageSource,
                                null
                            )
                            // Only a completed add notifies the fragment; a completed removal has
                            // no such callback.
                            fragment.onWishlistAdded(pair.first)
                        } else {
                            val adapter: WidgetViewAdapter? = fragment.ndnFragment?.adapter
                            if (adapter != null) {
                                adapter.onWishlistUpdate(
                                    2, 1, productWidgetItem.sectionPosition, pair.first,
                                    productWidgetItem.columnCount
                                )
                            }
                            EventTracker.trackDnWidgetImpression(
                                RetinaEvent.RemoveFromWishlist.eventName,
                                product,
                                productWidgetItem,
                                retinaPageInfo,
                                defaultPageSource,
                                null
                            )
                        }
                        Toast.makeText(
                            fragment.context,
                            if (WidgetItem.ActionType.AddProductIntoWishList == productWidgetItem.actionType) "Added to Wishlist" else "Removed from Wishlist",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Removing the entry ends handling of this key, so a later event for it
                        // stops at the earlier null check.
                        fragment.productWidgetItems?.remove(pair.first)
                    }
                    // A failure sends the same added or removed code with the failed flag, and
                    // there is no tracking or toast.
                    com.fsn.nds.app.objects.ViewModels.LoadingState.LOADING_FAILED -> {
                        if (WidgetItem.ActionType.AddProductIntoWishList == productWidgetItem.actionType) {
                            val adapter: WidgetViewAdapter? = fragment.ndnFragment?.adapter
                            if (adapter != null) {
                                adapter.onWishlistUpdate(
                                    1, 2,
                                    productWidgetItem.sectionPosition, pair.first, columns
                                )
                            }
                        } else {
                            val adapter: WidgetViewAdapter? = fragment.ndnFragment?.adapter
                            if (adapter != null) {
                                adapter.onWishlistUpdate(
                                    2, 2,
                                    productWidgetItem.sectionPosition, pair.first, columns
                                )
                            }
                        }
                        fragment.productWidgetItems?.remove(pair.first)
                    }
                    else -> {}
                }
            }
        }
    }
}
