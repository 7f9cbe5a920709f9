/*
 * One observer class serves many data streams, each instance taking a single branch chosen by the
 * integer passed at construction and casting the untyped value to the type that branch expects: an
 * Event, a State, a Pair or a Long. It keeps no state of its own. Every branch reads or writes
 * fields and calls methods on the ProductListFragment it was given, such as the adapter, the
 * listing view, the loader, the wishlist flow, delivery details and the shared
 * PlpRequestParams.pincode. Most Event branches either check and set handled or read through
 * getContentIfNotHandled, so a value delivered again is acted on only once. Any integer that is
 * not one of the named constants falls through to the last branch, which treats the value as a
 * product-view event from the listing or zoom view.
 */
package com.fsn.nds.app.modules.plp.fragments

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewSimilarBottomSheet
import com.fsn.nds.app.modules.filters.v3.fragments.FiltersBottomSheetFragment
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet
import com.fsn.nds.app.modules.plp.PlpRequestParams
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter.PlpViewHolder
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.modules.plp.dialogs.PlpPincodeBottomSheet
import com.fsn.nds.app.modules.plp.view.PlpAndZoomViewSharedViewModel.PlpAndZoomViewEvent
import com.fsn.nds.app.modules.wishlist.WishlistAction
import com.fsn.nds.app.modules.wishlist.WishlistStatus
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.ShippingAddress
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.LoadMoreRecyclerViewAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The eventType argument is fixed for the life of the instance and picks the one branch that every
 * emitted value goes through.
 */
class ProductListObserver(val fragment: ProductListFragment, val eventType: Int) : Observer<Any?> {

    /**
     * The branch depends only on eventType, never on the value, so the value must be of the type
     * that branch casts to, or the cast throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (eventType) {
            EVENT_UPDATE_FOLLOW_BTN -> {
                // The event is marked handled before any check, so it counts as consumed even when
                // sortOrder is empty or the follow feature is off.
                val event = value as Event<*>
                event.handled = true
                val content = event.content
                if (content != null && !TextUtils.isEmpty(fragment.sortOrder)) {
                    if (fragment.followFeature().isEnabled()) {
                        event.handled = true
                        // The content is read as a set of followed keys, and the stored flag
                        // records whether the current sortOrder is in it; that one flag drives
                        // both the label and the icon below.
                        fragment.isLoadingTrending = (content as Set<*>).contains(fragment.sortOrder)
                        fragment.btnFollow.setText(
                            if (fragment.isLoadingTrending) R.string.following
                            else R.string.follow
                        )
                        // The icon goes in the start slot, and the three zeros leave the top, end
                        // and bottom slots empty.
                        fragment.btnFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (fragment.isLoadingTrending) R.drawable.ic_tick
                            else R.drawable.ic_plus_bold,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
            EVENT_DATA_LIST_UPDATE -> {
                val event = value as Event<*>
                // The handled guard keeps a value that LiveData delivers again, such as the latest
                // value replayed to a newly active observer, from rebuilding the list a second
                // time; null content is passed on as a null list.
                if (!event.handled) {
                    event.handled = true
                    fragment.updateProductList(event.content as ArrayList<*>?)
                }
            }

            EVENT_TOGGLE_LOADER -> {
                // Only State.Loading shows the loader; every other state, null included, ends
                // loading through onComplete.
                val state = value as State<*>?
                if (state is State.Loading) {
                    fragment.baseView?.showLoader()
                } else {
                    fragment.onComplete()
                }
            }

            EVENT_DATA_REFRESH -> {
                val event = value as Event<*>
                // The refresh runs only when the unconsumed content equals LOADING_COMPLETE; other
                // loading states are read and ignored.
                if (event.getContentIfNotHandled() == LoadingState.LOADING_COMPLETE) {
                    fragment.onRefresh2()
                }
            }
            EVENT_WISHLIST_UPDATE -> {
                val event = value as Event<*>
                // The status code is used directly as the adapter position, so only that one row
                // is rebound.
                val wishlistStatus = event.getContentIfNotHandled() as WishlistStatus?
                if (wishlistStatus != null) {
                    (fragment.adapter as ProductListAdapter).notifyItemChanged(wishlistStatus.code)
                }
            }
            EVENT_WISHLIST_TOGGLE -> {
                val event = value as Event<*>
                val action = event.getContentIfNotHandled() as WishlistAction?

                if (action != null && action is WishlistAction.MoveAction) {
                    fragment.listingView.updateSelectedState(
                        if (action.position == 1) 2 else 1,
                        action.productId
                    )
                    fragment.listingView.updateProductState(
                        if (action.position == 1) 2 else 1,
                        action.productId
                    )
                }
            }
            EVENT_LISTING_VIEW_EVENT -> {
                // The nullable event is passed unchanged to the fragment's static helper, which
                // decides what to show.
                ProductListFragment.showGenderTooltip(
                    fragment,
                    value as Event<*>?
                )
            }
            EVENT_TOGGLE_WISHLIST -> {
                val signal = value
                // Only rows that are fully on screen are scanned, from the last to the first; for
                // visible positions 3 to 7 the order is 7, 6, 5, 4, 3, and the loop does not run
                // at all when the last position is below the first.
                if (fragment.rProductList != null) {
                    val layoutManager = fragment.rProductList.getLayoutManager() as LinearLayoutManager?
                    if (layoutManager != null) {
                        val firstVisibleItemPosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                        for (i in lastVisibleItemPosition downTo firstVisibleItemPosition) {
                            val viewHolder: RecyclerView.ViewHolder? = fragment.rProductList.findViewHolderForAdapterPosition(i)
                            // Reaching the load-more row ends the whole onChanged call, not just
                            // this pass of the loop, so rows above the loader are never checked.
                            if (viewHolder is LoadMoreRecyclerViewAdapter<*>.LoaderViewHolder) {
                                return
                            }
                            // The similar-products icon wins when it is shown; the wishlist button
                            // is used only when the icon is not; any row that is not a
                            // PlpViewHolder gives no target.
                            val target: ImageView?
                            if (viewHolder is PlpViewHolder && viewHolder.binding?.getSimilarProductsIcon()?.isShown == true) {
                                target = viewHolder.binding?.getSimilarProductsIcon()
                            } else if (viewHolder is PlpViewHolder && viewHolder.binding?.getWishlistButton()?.isShown == true) {
                                target = viewHolder.binding?.getWishlistButton()
                            } else {
                                target = null
                            }
                            if (target != null) {
                                // The top offset is the EDD header height plus the quick-filters
                                // height, each 0 when absent; with a 40 px header and 56 px
                                // filters, 96 is passed to onScrolled.
                                val barOffset: Int = if (fragment.eddHeaderView != null) fragment.eddHeaderView!!.view!!.height else 0
                                val filterOffset: Int = fragment.headerView?.getQuickFiltersWrapper()?.getHeight() ?: 0
                                if (fragment.onScrolled(
                                        barOffset + filterOffset,
                                        target,
                                        0
                                    ) && viewHolder is PlpViewHolder
                                ) {
                                    // A row goes on to the highlight only when its product image
                                    // is not visible and at least one of its two icons is shown.
                                    if (viewHolder.binding?.getProductImage()?.visibility != View.VISIBLE) {
                                        val itemBinding = viewHolder.binding!!
                                        if (itemBinding.getSimilarProductsIcon()?.isShown == true || itemBinding.getWishlistButton()?.isShown == true) {
                                            // The runnable is kept on the fragment so the same
                                            // instance is the one posted to the handler below.
                                            fragment.cameraProcessor = Runnable {
                                                fragment.highlightProductIcons(viewHolder, signal)
                                            }

                                            // A second check with a 200 dp offset and a 48 dp
                                            // margin must pass for at least one icon; if both
                                            // fail, the method returns without scheduling
                                            // anything.
                                            if (!fragment.onScrolled(
                                                    AppUtils.dpToPx(200),
                                                    itemBinding.getSimilarProductsIcon()!!,
                                                    AppUtils.dpToPx(48)
                                                ) && !fragment.onScrolled(
                                                    AppUtils.dpToPx(200),
                                                    itemBinding.getWishlistButton()!!,
                                                    AppUtils.dpToPx(48)
                                                )
                                            ) {
                                                return
                                            }

                                            // The highlight runs one second later, and the return
                                            // right after it means at most one row is highlighted
                                            // per signal.
                                            fragment.handler!!.postDelayed(fragment.cameraProcessor!!, 1000)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            EVENT_PRICE_DROP -> {
                // The pair is handed as it is to the fragment's static helper, which applies the
                // best-price offers.
                ProductListFragment.applyBestPriceOffers(fragment, value as Pair<*, *>?)
            }
            EVENT_PRICE_DROP_RESET -> {
                // The Long value, possibly null, is passed to the static helper that resets best
                // prices for the page.
                ProductListFragment.resetBestPriceForPage(fragment, value as Long?)
            }
            EVENT_OUTFIT_STATE_CHANGE -> {
                val pair = value as Pair<*, *>?
                if (pair != null && pair.first != null) {
                    val items = pair.second
                    if (items != null) {
                        // RecyclerView throws IllegalStateException when the adapter is notified
                        // while it is computing layout, which is why the refresh is posted to run
                        // after the pass when layout is in progress.
                        if (!fragment.rProductList.isComputingLayout()) {
                            (fragment.adapter as ProductListAdapter).notifyDataSetChanged()
                        } else {
                            // Defer the refresh until the RecyclerView has finished its layout pass
                            fragment.rProductList.removeCallbacks(fragment.pendingNotifyRunnable)
                            (items as List<*>).size
                            // Any earlier pending runnable was removed just above, so at most one
                            // deferred full refresh is ever queued.
                            val notifyRunnable = Runnable {
                                (fragment.adapter as ProductListAdapter).notifyDataSetChanged()
                            }
                            // The runnable is stored on the fragment so the next deferral can
                            // remove it by reference.
                            fragment.pendingNotifyRunnable = notifyRunnable
                            fragment.rProductList.post(notifyRunnable)
                        }
                    }
                }
            }
            EVENT_TOGGLE_LOADER_SECONDARY -> {
                // Same handling as the first loader stream: Loading shows the loader, and any
                // other state, null included, ends it.
                val state = value as State<*>?
                if (state is State.Loading) {
                    fragment.baseView?.showLoader()
                } else {
                    fragment.onComplete()
                }
            }
            EVENT_LOCAL_DELIVERY_UPDATED -> {
                val event = value as Event<*>?
                if (!event!!.handled) {
                    event.handled = true
                    // A null payload clears the fragment's details but leaves the shared pincode
                    // as it was; a non-null one also copies its pincode into PlpRequestParams for
                    // later listing requests.
                    val details = event.content as LocalDeliveryDetails?
                    fragment.localDeliveryDetails = details
                    if (details != null) {
                        PlpRequestParams.pincode = details.pincode
                    }
                }
            }
            EVENT_UPDATE_EDD_DETAILS -> {
                val event = value as Event<*>?
                if (fragment.parentFragmentManager.findFragmentByTag(FiltersBottomSheetFragment::class.java.name) == null) {
                    val eventState = event!!.getContentIfNotHandled() as State<*>?
                    if (eventState != null) {
                        if (eventState is State.Loading) {
                            fragment.baseView?.showLoader()
                        } else {
                            // Only a Result carries an address list; any other finished state,
                            // such as an error, gives a null list and the sheet still opens.
                            val localDeliveryDetails: List<ShippingAddress>? = if (eventState is State.Result<*>) eventState.result as List<ShippingAddress>? else null
                            // The delivery sheet is not opened on top of an attached pincode
                            // sheet, but onComplete below runs in either case to end the loader.
                            if (fragment.parentFragmentManager.findFragmentByTag(
                                    PlpPincodeBottomSheet::class.java.name
                                ) == null
                            ) {
                                // The sheet receives the fetched addresses, the address id
                                // currently stored on the fragment and the fragment's display
                                // mode, with the other slots null or false.
                                fragment.showEddBottomSheet(
                                    EddBottomSheet.Input(
                                        null,
                                        null,
                                        localDeliveryDetails,
                                        fragment.localDeliveryDetails?.addressId,
                                        null,
                                        fragment.eddDisplayMode,
                                        false
                                    )
                                )
                            }
                            fragment.onComplete()
                        }
                    }
                }
            }
            EVENT_UPDATE_LOCAL_DELIVERY -> {
                val event = value as Event<*>?
                if (fragment.parentFragmentManager.findFragmentByTag(FiltersBottomSheetFragment::class.java.name) == null) {
                    val addressState = event!!.getContentIfNotHandled() as State<*>?
                    if (addressState is State.Result<*>) {
                        // The empty-state flag is set for any Result, even one whose details turn
                        // out to be null.
                        fragment.isEmptyState = true
                        val details = addressState.result as LocalDeliveryDetails?
                        fragment.localDeliveryDetails = details
                        if (details != null) {
                            PlpRequestParams.pincode = details.pincode
                            val eddViewModel = fragment.eddViewModel
                            // The details are stored for the listing on their own, and the page
                            // reload below does not wait for it.
                            eddViewModel.viewModelScope.launch(Dispatchers.IO) {
                                // The sync runs on the IO dispatcher within the view model's
                                // scope, so it follows the view model's lifecycle rather than this
                                // observer's.
                                eddViewModel.repository.syncDeliveryDetails(details)
                            }
                            // The reload runs right after the pincode is set, so the new request
                            // already carries the updated pincode.
                            fragment.loadPage(false)
                        }
                    }
                }
            }
            else -> {
                // The cast to an Event of PlpAndZoomViewEvent is unchecked, and the type of each
                // event is known only through the is checks that follow.
                val event = value as Event<PlpAndZoomViewEvent<*>>
                if (!event.handled) {
                    event.handled = true
                    val viewEvent: PlpAndZoomViewEvent<*>? = event.content
                    if (viewEvent != null) {
                        event.handled = true
                        val product = viewEvent.product
                        event.handled = true
                        // A compare event does anything only when the product has similar items,
                        // and it then opens the similar-products sheet as well as logging the
                        // click.
                        if (viewEvent is PlpAndZoomViewEvent.ProductCompareEvent) {
                            if (product!!.getHasSimilarItems()) {
                                fragment.showSimilarProductSheet(product, true)
                                val pageType3 = fragment.pageType3
                                val currentQuery = fragment.currentQuery()
                                val isFirstFromHome = fragment.isFirstInteraction
                                // The counter is advanced on each tracked click, and its new value
                                // goes out as the widget position in the event.
                                val widget3Position = fragment.incrementTrackingCounter(12)
                                val showPlpAds = !TextUtils.isEmpty(fragment.hybridAdProductId)
                                val searchData = fragment.analyticsPageTracker
                                MixpanelEvents.trackViewSimilarClicks(
                                    product, pageType3, currentQuery.orEmpty(), isFirstFromHome,
                                    true, widget3Position, showPlpAds, searchData
                                )
                                // The listing view's event data is reset to null after each
                                // handled subtype, including the branch where nothing else is
                                // done.
                                fragment.listingView.eventData.value = null
                            }
                        } else {
                            // The default source applies to the remove event below; product clicks
                            // replace it with a viewsimilar or viewdetails suffix.
                            var source = "magnifier"
                            event.handled = true
                            if (viewEvent is PlpAndZoomViewEvent.ProductClickEvent) {
                                event.handled = true
                                val viewEvent2 = viewEvent
                                // A view-similar click sends the same view-similar tracking as the
                                // compare path, but does not open the sheet here.
                                if (viewEvent2.isViewSimilar) {
                                    source = "magnifier:viewsimilar"
                                    val pageType = fragment.pageType3
                                    val currentQuery = fragment.currentQuery()
                                    val isFirstFromHome = fragment.isFirstInteraction
                                    val widget3Position = fragment.incrementTrackingCounter(12)
                                    val showPlpAds = !TextUtils.isEmpty(fragment.hybridAdProductId)
                                    MixpanelEvents.trackViewSimilarClicks(
                                        product!!, pageType, currentQuery.orEmpty(),
                                        isFirstFromHome, true, widget3Position, showPlpAds,
                                        fragment.analyticsPageTracker
                                    )
                                } else {
                                    source = "magnifier:viewdetails"
                                }
                                event.handled = true
                                // The product click is tracked with the chosen source; the last
                                // flag is false here and true for the remove event.
                                fragment.trackProductClick(viewEvent.position, product, source, true, false)
                                fragment.listingView.eventData.value = null
                            } else {
                                event.handled = true
                                if (viewEvent is PlpAndZoomViewEvent.ProductSelectionEvent) {
                                    event.handled = true
                                    // The guest test here uses isGuestUser, while the wishlist
                                    // decision below uses getUserStatus.
                                    val isLoggedIn = !User.getInstance(fragment.getContext()).isGuestUser()

                                    val productPosition = viewEvent.position
                                    val itemPosition = (viewEvent as PlpAndZoomViewEvent.ProductSelectionEvent).selectionIndex

                                    if (isLoggedIn) {
                                        event.handled = true
                                        (fragment.adapter as ProductListAdapter).notifyItemChanged(productPosition, itemPosition)
                                    }

                                    // The pending product is set even when it is null, before the
                                    // null check.
                                    fragment.pendingProduct = product

                                    event.handled = true
                                    if (product != null) {
                                        // The product is cached by id and the list source is
                                        // cleared before either the login request or the wishlist
                                        // add.
                                        fragment.productsById.put(product.id, product)
                                        fragment.listSource = ""
                                        // Guests are sent to login instead of having the product
                                        // added.
                                        if (User.getInstance(fragment.context).getUserStatus() == User.UserLoginStatus.LoggedInAsGuest) {
                                            fragment.requestWishlistLogin(product, null)
                                        } else {
                                            // Logged-in users have the product id sent straight to
                                            // the wishlist view model.
                                            fragment.getWishlistViewModel().addToWishlist(product.id)
                                        }
                                    }
                                } else {

                                    event.handled = true
                                    if (viewEvent is PlpAndZoomViewEvent.ProductRemoveEvent) {
                                        event.handled = true
                                        fragment.trackProductClick(viewEvent.position, product, source, true, true)
                                        fragment.listingView.eventData.value = null
                                    } else {
                                        event.handled = true
                                        val activity = fragment.getActivity()

                                        // An open event acts only while the fragment is attached
                                        // to an activity, which the intent needs; without one it
                                        // is simply cleared like any other subtype.
                                        if (viewEvent is PlpAndZoomViewEvent.ProductOpenEvent && activity != null) {
                                            event.handled = true
                                            val requestSource = ViewSimilarBottomSheet.DialogRequestSource.Plp

                                            val pageTrackType = EventTracker.PageType.ProductListing

                                            // The widget product-list screen opens with the Plp
                                            // dialog source and the ProductListing page type,
                                            // carrying the event's product and named list.
                                            fragment.startActivity(
                                                ScreenRouter.createWidgetProductListIntent(
                                                    activity, viewEvent.product,
                                                    (viewEvent as PlpAndZoomViewEvent.ProductOpenEvent).namedProductList,
                                                    requestSource, pageTrackType
                                                )
                                            )
                                            fragment.listingView.eventData.value = null
                                        } else {
                                            // Any other subtype, or an open event with no
                                            // activity, only has the listing view's event data
                                            // reset.
                                            fragment.listingView.eventData.value = null
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each constant is the eventType value passed to the constructor; only its number matters, and
     * 12, 13 and 14 are not in declaration order, so a new stream needs a number unused here and a
     * matching branch, or it falls into the product-view branch.
     */
    companion object {
        val EVENT_UPDATE_FOLLOW_BTN: Int = 0

        val EVENT_DATA_LIST_UPDATE: Int = 1

        val EVENT_TOGGLE_LOADER: Int = 2

        val EVENT_DATA_REFRESH: Int = 3

        val EVENT_WISHLIST_UPDATE: Int = 4

        val EVENT_WISHLIST_TOGGLE: Int = 5

        val EVENT_LISTING_VIEW_EVENT: Int = 6

        val EVENT_TOGGLE_WISHLIST: Int = 7

        val EVENT_PRICE_DROP: Int = 8

        val EVENT_PRICE_DROP_RESET: Int = 9

        val EVENT_OUTFIT_STATE_CHANGE: Int = 10

        val EVENT_TOGGLE_LOADER_SECONDARY: Int = 11

        /**
         * Value 14 picks the branch that stores local delivery details taken straight from an
         * Event, unlike 13, which unwraps a State.Result and reloads the page.
         */
        val EVENT_LOCAL_DELIVERY_UPDATED: Int = 14

        val EVENT_UPDATE_EDD_DETAILS: Int = 12

        val EVENT_UPDATE_LOCAL_DELIVERY: Int = 13
    }
}
