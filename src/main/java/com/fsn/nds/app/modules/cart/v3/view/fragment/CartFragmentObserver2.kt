/*
 * Routes each LiveData emission for a CartFragment to one branch, chosen by the integer handlerId
 * fixed at construction, so one observer class serves many cart streams: loading states, cart
 * quantity, checkout checks, coupons, offers, wishlist results, widget requests and payment
 * events. Many branches unwrap an Event with getContentIfNotHandled so that a value is acted on
 * once. They then read or change the fragment's shared state (productMappers, ndnWidgetMap,
 * pendingWishlistItem, loginReturnCount, resultSource and the pending offer and coupon codes) and
 * call back into its view models and views. Some branches hand work to others through that state,
 * such as the wishlist hand-off between the default branch and branches 27 and 28, and branch 8
 * filling codes that branch 5 reads.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.AppsFlyerTracker
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.FacebookEvents
import com.fsn.nds.app.analytics.FirebaseEvents
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.mixpanel.ProductDescriptionPageData
import com.fsn.nds.app.analytics.pages.CartPageData
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.events.SearchEvent
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.extensions.toastAnimation
import com.fsn.nds.app.extensions.setToastMessage
import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.cart.fragments.CartChangeQtyBottomSheet
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.modules.cart.v3.coupon.view.dialog.CouponDetailsDialog
import com.fsn.nds.app.modules.cart.v3.model.CartStateResult
import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent
import com.fsn.nds.app.modules.cart.v3.model.CartMessage
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.model.DnWidgetRequest
import com.fsn.nds.app.modules.cart.v3.model.mapper.CartItemToProductMapper
import com.fsn.nds.app.modules.cart.v3.view.activity.CartActivity
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartItemAdapter
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.app.modules.cart.v3.`object`.CartItem2
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.cart.v3.repository.CartMainRepository
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.home.widgets.WidgetClickHandler
import com.fsn.nds.app.modules.wishlist.model.WishlistActionResult
import com.fsn.nds.app.modules.wishlist.viewmodel.WishlistViewModelProvider
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.AvailablePaymentMethod
import com.fsn.nds.app.objects.ErrorType
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.RemoteConfig.FomoTimerConfig
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.DialogToastUtils
import com.fsn.nds.app.utils.fragments.FragmentUtils
import com.fsn.nds.infrastructure.CrashlyticsLog
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.GsonHelper
import com.fsn.nds.infrastructure.api.response.PaymentResponse2
import com.fsn.payments.PaymentIntegrationManager
import com.fsn.payments.expressCheckout.PaymentEvent
import com.evleno.ndn_sdk.utility.WidgetItem
import com.evleno.tracker.retina.analytics.RetinaSDKEventName
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Observer shared by [CartFragment]; [handlerId] selects which LiveData emission it handles.
 */
class CartFragmentObserver2(private val fragment: CartFragment, private val handlerId: Int) : Observer<Any?> {override fun onChanged(data: Any?) {
            // handlerId never changes for an instance, so each observer runs one branch. The data
            // cast at the top of that branch must match the type its LiveData emits, or the cast
            // throws.
            when (handlerId) {
                // Unlike branch 13, this branch reads the handled flag before setting it, so a
                // re-delivered loading state is still applied to the loader and host. Only the
                // page-level error in LOADING_FAILED is limited to the first delivery, through
                // handled.
                0 -> {val event = data as Event<*>
                    val handled = event.hasBeenHandled
                    event.hasBeenHandled = true
                    // CartChangeObserver also posts Event(true) here once a cart is rebuilt: only loading states count.
                    val state = event.content as? LoadingState

                    // Content that is not a LoadingState, such as a Boolean, makes the as? cast
                    // yield null and is skipped.
                    if (state != null) {
                        when (state) {
                            LoadingState.LOADING -> {
                                // LOADING passes false to setHostLoading, and completion or an
                                // over-content error passes true, so the host flag follows the
                                // loading cycle.
                                fragment.setHostLoading(false)

                                // loadingType 1 takes the onStart2 path; any other type shows the
                                // base view's full loader.
                                if (state.loadingType == 1) {
                                    fragment.onStart2()
                                } else {
                                    fragment.baseView.showLoader()
                                }
                            }

                            LoadingState.LOADING_COMPLETE -> {
                                fragment.setHostLoading(true)
                                fragment.onComplete()
                                // The progress bar is hidden here as well as in onComplete.
                                fragment.baseView.progressBar.setVisibility(View.GONE)

                                // On an applyCoupon completion, the coupon from the pending Apply
                                // action is selected again, so the coupon view model's selection
                                // matches the coupon just applied. Other tags or action types
                                // leave the selection alone, and the tag comparison ignores case.
                                if (state.apiTag != null && state.apiTag.equals("applyCoupon", ignoreCase = true)) {
                                    val couponAction = fragment.couponViewModel.action
                                    if (couponAction is Action.Apply) {
                                        fragment.couponViewModel.selectCoupon(couponAction.coupon)
                                    }
                                }
                            }

                            LoadingState.LOADING_FAILED -> {
                                val error = state.error

                                // An error whose showOverContent() is true ends loading and, on
                                // the first delivery only, goes to CartActivity's page-level error
                                // view when the host is a CartActivity. A null error, or one not
                                // shown over content, goes to fragment.showError with host loading
                                // set to false.
                                if (error != null && error.showOverContent()) {
                                    fragment.onComplete()
                                    fragment.setHostLoading(true)

                                    if (!handled && fragment.activity is CartActivity) {
                                        (fragment.activity as CartActivity).showPageLoadedError(error)
                                    }
                                } else {
                                    fragment.setHostLoading(false)
                                    fragment.showError(error)
                                }
                            }

                            else -> Unit
                        }
                    }
                }

                // Cart-quantity branch, where a null quantity becomes -1. Example: null saves
                // nothing, passes false to setHostLoading and shows no empty state. 0 saves 0,
                // posts SearchEvent, passes false and shows the EmptyState error. 3 saves 3, posts
                // SearchEvent and passes true.
                1 -> {val quantity = data as Int?
                    val wishlistLive: LiveData<*>? = fragment.cartViewModel.loadingState
                    var wishlistState: LoadingState? = null
                    if (wishlistLive != null && wishlistLive.value != null) {
                        // The handled flag is set on the result of copy() rather than on the
                        // LiveData's value object, and only that result's content is read.
                        val wishlistEvent = (wishlistLive.value as Event<*>).copy()
                        wishlistEvent.hasBeenHandled = true
                        wishlistState = wishlistEvent.content as? LoadingState // or the Event(true) of a rebuilt cart
                    }
                    var cartQuantity = -1
                    if (quantity != null) {
                        cartQuantity = quantity
                    }

                    // Only a known count (0 or more) is written to User and announced as a
                    // SearchEvent on the default EventBus.
                    if (cartQuantity > -1) {
                        User.getInstance(fragment.requireContext()).setCartQuantity(fragment.requireContext(), cartQuantity)
                        org.greenrobot.eventbus.EventBus.getDefault().post(SearchEvent())
                    }

                    // The check is by identity, so a null state (no value yet, or content that is
                    // not a LoadingState) also passes, and the host and empty state update
                    // whenever the cart is not mid-load.
                    if (wishlistState !== LoadingState.LOADING) {
                        fragment.setHostLoading(cartQuantity > 0)

                        if (cartQuantity == 0) {
                            fragment.showError(ApiError().setType(ErrorType.EmptyState))
                        }
                    }
                }

                // Checkout-check branch. The CartStateResult is consumed once, its state code
                // picks the follow-up and its products list feeds the out-of-stock dialogs. State
                // codes not listed below do nothing.
                2 -> {val event = data as Event<*>
                    val component = event.getContentIfNotHandled() as CartStateResult?

                    if (component != null) {val items = component.products

                        when (component.state) {
                            // States 0 and 3 both lead to checkout: express checkout when
                            // eligible, otherwise the cart screen with no extras.
                            0, 3 -> if (fragment.isExpressCheckoutEligible()) {
                                fragment.openExpressCheckout()
                            } else {
                                fragment.openCartScreen(null)
                            }

                            // State 1 shows the out-of-stock dialog only when the result carries
                            // products.
                            1 -> if (items != null) {
                                fragment.showOutOfStockDialog(items)
                            }

                            // State 2 opens a quantity-change bottom sheet only when checkout is
                            // not locked and there is at least one product. Otherwise it falls
                            // back to fragment.handleAction(33).
                            2 -> if (!fragment.cartViewModel.isCheckoutLocked() && items != null && !items.isEmpty()) {
                                // The title and action title use plurals keyed on the product
                                // count, so one product picks the singular forms and several pick
                                // the plural ones; the subtitle is a fixed string.
                                val title = fragment.resources.getQuantityString(R.plurals.partial_oos_bottom_sheet, items.size)
                                val subtitle = fragment.resources.getString(R.string.partial_oos_bottom_sheet_subtitle)
                                val actionTitle = fragment.resources.getQuantityString(R.plurals.cart_v3_p_action_title_oos_remove_item_dialog, items.size)

                                // Only the first product goes to the sheet, as a CartProduct,
                                // together with the current page meta.
                                val input: CartChangeQtyBottomSheet.Input = CartChangeQtyBottomSheet.Input(items.get(0) as CartProduct,
                                        title, subtitle, actionTitle, fragment.getCurrentPageMeta())

                                val sheet = CartChangeQtyBottomSheet()
                                val args = Bundle()
                                // The input is stored as a Parcelable under
                                // "CartChangeQtyBottomSheet.input" in the sheet's arguments, and
                                // the sheet is shown on the parent fragment manager without a tag.
                                args.putParcelable("CartChangeQtyBottomSheet.input", input)
                                sheet.setArguments(args)
                                sheet.show(fragment.parentFragmentManager, null)
                            } else {
                                fragment.handleAction(33)
                            }

                            4, 5 -> {
                                val cartError = component.deliveryInfo
                                // States 4 and 5 show the check's delivery message when one is present. An
                                // empty or missing message falls back to opening the cart screen.
                                if (cartError != null && !TextUtils.isEmpty(cartError.title)) {
                                    DialogToastUtils.showShortToast(fragment.context, cartError.title)
                                } else {
                                    fragment.openCartScreen(null)
                                }
                            }

                            // State 6 offers the free-sample sheet, using the latest cart state,
                            // whose second element holds the CartResponse2.
                            6 -> {
                                val cartState = fragment.cartViewModel.getCartState().value
                                val cartResponse = if (cartState != null) (cartState as Triple<*, *, *>).second as CartResponse2? else null

                                // A missing response, missing sample data or missing count counts
                                // as 0 on that side. Example: claimedCount 1 and eligibleCount 3
                                // leave 2, so the sheet opens with 2. A missing eligibleCount
                                // gives a difference of 0 or below, and no sheet is shown.
                                val addedSamples = if (cartResponse != null && cartResponse.getFreeSampleData() != null && cartResponse.getFreeSampleData()!!.claimedCount != null) cartResponse.getFreeSampleData()!!.claimedCount!!.toInt() else 0
                                val totalSamples = if (cartResponse != null && cartResponse.getFreeSampleData() != null && cartResponse.getFreeSampleData()!!.eligibleCount != null) cartResponse.getFreeSampleData()!!.eligibleCount!!.toInt() else 0

                                val freeSamplesLeft = totalSamples - addedSamples
                                if (freeSamplesLeft > 0) {
                                    // The number of samples left goes in as an Int argument, and
                                    // the sheet is shown with the tag "CartFreeSampleBottomSheet".
                                    val dialog = CartFreeSampleBottomSheet()
                                    val args = Bundle()
                                    args.putInt("CartFreeSampleBottomSheet.input", freeSamplesLeft)
                                    dialog.setArguments(args)
                                    dialog.show(fragment.parentFragmentManager, "CartFreeSampleBottomSheet")
                                }
                            }
                        }
                    }
                }

                // Offer-change branch. The change's data is read as a Long timestamp and compared
                // with getCartTimestamp(). Example: with the cart at 1000, an Add, Delete or
                // Expired change at 1500 calls throttleQuantityUpdate(0L), while a change at 900
                // or at exactly 1000 does nothing.
                19 -> {val offerChange = data as OfferChange<*>?
                    val cartTimestamp = fragment.cartViewModel.getCartTimestamp()

                    // With a cart timestamp of 0 or below, every offer change is ignored.
                    if (cartTimestamp > 0L) {
                        if (offerChange is OfferChange.Add<*> && (offerChange.data as Long) > cartTimestamp) {
                            fragment.throttleQuantityUpdate(0L)
                        } else if (offerChange is OfferChange.Delete<*> && (offerChange.data as Long) > cartTimestamp) {
                            fragment.throttleQuantityUpdate(0L)
                        } else if (offerChange is OfferChange.Expired<*> && (offerChange.data as Long) > cartTimestamp) {
                            fragment.throttleQuantityUpdate(0L)
                        }
                    }
                }

                // Scroll-to-top branch: only a first-time true scrolls the list to position 0, and
                // only while binding is set.
                9 -> {val event = data as Event<*>
                    val scroll = event.getContentIfNotHandled() as Boolean?

                    if (scroll != null && fragment.binding != null && scroll) {
                        fragment.binding.recyclerView.scrollToPosition(0)
                    }
                }

                // Bottom-margin branch. A positive value gives the list 32 dp of bottom padding,
                // and zero or a negative value removes it. Top padding is kept, and left and right
                // padding are set to 0. The value only acts as a flag, so 12.5 and 100.0 both give
                // 32 dp.
                10 -> {val margin = data as Double

                    if (margin > 0.0) {
                        fragment.binding.recyclerView.setPadding(0, fragment.binding.recyclerView.getPaddingTop(), 0, AppUtils.dpToPx(32))
                    } else {
                        fragment.binding.recyclerView.setPadding(0, fragment.binding.recyclerView.getPaddingTop(), 0, 0)
                    }
                }

                // Coupon-applied branch. It picks the discount to show, preferring the coupon's
                // verifiedDiscount and falling back to the cart view model's discount when that is
                // null or 0.0.
                11 -> {val event = data as Event<*>
                    val coupon = event.getContentIfNotHandled() as Coupon?

                    if (coupon != null) {
                        var verifiedCartDiscount = 0.0
                        if (coupon.verifiedDiscount != null) {
                            verifiedCartDiscount = coupon.verifiedDiscount!!
                        }

                        if (verifiedCartDiscount == 0.0) {
                            verifiedCartDiscount = fragment.cartViewModel.getDiscountValue()
                        }

                        // Example: a null verifiedDiscount with a cart discount of 150.0 schedules
                        // CouponSuccessAction with 150.0 after 400 ms on the main thread. If both
                        // values are 0.0, the plain centered coupon_applied_success toast is shown
                        // instead.
                        if (verifiedCartDiscount > 0.0) {
                            // Show the discount value success view after a short delay.
                            val delayed = io.reactivex.Completable.timer(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(CouponSuccessAction(fragment, verifiedCartDiscount))
                            // The timer's Disposable joins fragment.disposables, so clearing that
                            // container also drops a pending success view.
                            fragment.disposables.add(delayed)
                        } else {
                            DialogToastUtils.showCenteredToast(fragment.context, fragment.getString(R.string.coupon_applied_success))
                        }
                    }
                }

                // Coupon-fetch branch. It runs only while the host activity is at least RESUMED
                // and the cart state Triple holds a non-null response in its second slot.
                3 -> {val cartState = data as Triple<*, *, *>?
                    if (fragment.getHostActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && cartState != null) {
                        val response = cartState.second
                        if (response != null) {
                            val cartResponse = response as CartResponse2
                            // Coupons are fetched only for a cart with at least one item, and only
                            // when the coupon widget or any offer widget is enabled. The returned
                            // LiveData is observed with the fragment's view lifecycle owner by a
                            // CartObserver2 with id 2.
                            if (cartResponse.getItemList() != null && cartResponse.getItemList()!!.size > 0 && (fragment.cartViewModel.isCouponWidgetEnabled() || fragment.cartViewModel.isAnyOfferWidgetEnabled())) {
                                fragment.couponViewModel.fetchCoupons().observe(fragment.viewLifecycleOwner, CartObserver2(fragment, 2))
                            }
                        }
                    }
                }

                // Filter branch: the emitted map goes unchanged to updateFilters. The cast is
                // unchecked, so key and value types are not verified here.
                26 -> {val payload = data as HashMap<String, Any>
                    fragment.cartViewModel.updateFilters(payload)
                }

                // Component-data branch. It checks and sets hasBeenHandled directly instead of
                // calling getContentIfNotHandled, with the same once-only effect. It then hands
                // the Map content, which may be null, to updateComponentData.
                16 -> {val productEvent = data as Event<*>
                    if (!productEvent.hasBeenHandled) {
                        productEvent.hasBeenHandled = true
                        fragment.cartViewModel.updateComponentData(productEvent.content as Map<*, *>?)
                    }
                }

                // Product-change branch: any first-time Boolean, true or false, triggers
                // fetchCart. Only an already handled event or null content skips it. Branch 23, by
                // contrast, reloads only on true.
                6 -> {val productChanges = data as Event<*>
                    if (productChanges.getContentIfNotHandled() as Boolean? != null) {
                        fragment.cartViewModel.fetchCart()
                    }
                }

                // Wishlist-result branch. The result's target is the key into both
                // fragment.productMappers and fragment.ndnWidgetMap. When no product is mapped
                // under that key, nothing happens and the maps are left as they are.
                17 -> {val updated = data as Event<*>
                    val wishlistResult = updated.getContentIfNotHandled() as WishlistActionResult?
                    if (wishlistResult != null) {
                        val productMappers = fragment.productMappers
                        val target = wishlistResult.target
                        val pendingProduct = productMappers.get(target) as CartProduct?
                        if (pendingProduct != null) {
                            val product = CartItemToProductMapper.toProduct(pendingProduct)

                            val ndnWidgetMap = fragment.ndnWidgetMap
                            // A widget item under the same key is what enables the Mixpanel
                            // navigation meta and the Retina widget event below; widgetItem stays
                            // null for products without one.
                            val widgetItem = ndnWidgetMap.get(target) as WidgetItem?
                            val success = wishlistResult.success
                            val action = wishlistResult.action
                            // Action 1 is tracked as add-to-wishlist and action 2 as
                            // remove-from-wishlist. Any other action value skips tracking but
                            // still reaches the failure message and map cleanup below.
                            if (action == 1) {
                                if (success) {
                                    if (widgetItem != null) {
                                        val currentPageMeta = fragment.getCurrentPageMeta()
                                        MixpanelEvents.putSiteNavigationMeta(currentPageMeta,
                                                "productWidget",
                                                MixpanelEvents.buildProductWidgetLabel(widgetItem))

                                        MixpanelEvents.trackAddToWishlistForProduct(product, EventTracker.PageType.Cart, currentPageMeta, -1)

                                        val widgetPosition = fragment.getWidgetPosition(widgetItem)
                                        EventTracker.trackDnWidgetImpression(
                                                RetinaSDKEventName.product_add_to_wishlist.name,
                                                product, widgetItem, fragment.getRetinaPageInfo(), "", widgetPosition)
                                    }

                                    // A successful action 1 also goes to Facebook, AppsFlyer,
                                    // Firebase, CleverTap and, when ExploreImpl.instance exists,
                                    // Explore, whether or not a widget item was found. The user's
                                    // current wishlist count from User is sent with these events.
                                    val context = fragment.requireContext()
                                    val currentPageType = EventTracker.PageType.Cart
                                    // The previous page meta supplies the page for CleverTap and
                                    // for the Explore list check; a null state sends a null page
                                    // to CleverTap.
                                    val currentPageState = fragment.getPreviousPageMeta() as PageTrackingData.PageState?
                                    val wishlistItems = User.getInstance(context).getWishlistItemCount()

                                    // Facebook
                                    val fbParams = Bundle()
                                    FacebookEvents.addProductParams(fbParams, product)
                                    fbParams.putInt("fb_no_of_wishlist_items", wishlistItems)
                                    // Facebook receives the product's getValueToSum() as the event
                                    // value, with the product params and the wishlist count in the
                                    // bundle.
                                    FacebookEvents.logEvent(context, "fb_mobile_add_to_wishlist", product.getValueToSum(), fbParams)
                                    // AppsFlyer
                                    val afParams = HashMap<String, Any?>()
                                    AppsFlyerTracker.addUserParams(context, afParams)
                                    AppsFlyerTracker.addProductParams(product, afParams)
                                    afParams.put("af_no_of_wishlist_items", wishlistItems)
                                    AppsFlyerTracker.logEvent2(context, "af_add_to_wishlist", afParams)
                                    // Firebase
                                    FirebaseEvents.logItemEvent(wishlistItems, context, product, "add_to_wishlist")
                                    // CleverTap
                                    CleverTapEvents.trackAddToWishlist(context, product, currentPageType, if (currentPageState != null) currentPageState.getPage() else null)

                                    // Explore
                                    val explore = ExploreImpl.instance
                                    if (explore != null) {
                                        explore.trackExploreEvent(
                                                context,
                                                product.getId(),
                                                EventTracker.isExploreProductList(currentPageType,
                                                        currentPageState)
                                        )
                                    }
                                } else {
                                    // A failed add calls updateWidgetViews with true for this
                                    // product id, and a failed remove below passes false.
                                    // widgetItem may be null in either call.
                                    fragment.updateWidgetViews(widgetItem, product.getId(), true)
                                }
                            } else if (action == 2) {
                                if (success) {
                                    if (widgetItem != null) {
                                        val currentPageMeta = fragment.getCurrentPageMeta()
                                        MixpanelEvents.putSiteNavigationMeta(currentPageMeta,
                                                "productWidget",
                                                MixpanelEvents.buildProductWidgetLabel(widgetItem))

                                        MixpanelEvents.trackRemoveFromWishlistForProduct(product, EventTracker.PageType.Cart, currentPageMeta, -1)

                                        val widgetPosition = fragment.getWidgetPosition(widgetItem)
                                        EventTracker.trackDnWidgetImpression(
                                                RetinaSDKEventName.product_remove_from_wishlist.name,
                                                product, widgetItem, fragment.getRetinaPageInfo(), "", widgetPosition)
                                    }

                                    // Apart from the widget events above, a successful remove is
                                    // tracked in CleverTap only.
                                    val context = fragment.requireContext()
                                    val currentPageType = EventTracker.PageType.Cart
                                    val currentPageState = fragment.getPreviousPageMeta() as PageTrackingData.PageState?
                                    // CleverTap
                                    CleverTapEvents.trackRemoveFromWishlist(context, product, currentPageType, if (currentPageState != null) currentPageState.getPage() else null)
                                } else {
                                    fragment.updateWidgetViews(widgetItem, product.getId(), false)
                                }
                            }

                            // Any failure also forwards the result's message as a CartMessage of
                            // type 3.
                            if (!success) {
                                fragment.forwardCartError(CartMessage(wishlistResult.message, null, null, 3))
                            }

                            // Cleanup runs after success and after failure, so a later result with
                            // the same target finds nothing. pendingProductMapper is reset here as
                            // well.
                            productMappers.remove(target)
                            ndnWidgetMap.remove(target)

                            fragment.pendingProductMapper = null
                        }
                    }
                }

                // Widget-request branch. A first-time DnWidgetRequest configures the fragment's
                // NdnComponentManagerHelper with a PageConfig built from the request's page type,
                // with extras taken from request.context. When there is no helper, the request is
                // dropped.
                15 -> {val apiRequest = data as Event<*>
                    val request = apiRequest.getContentIfNotHandled() as DnWidgetRequest?

                    if (request != null) {
                        val helper = fragment.ndnComponentHelper
                        if (helper != null) {
                            val config = NdnComponentManagerHelper.PageConfig(request.pageType, null)
                            config.setExtras(request.context)

                            helper.setupComponent(config)
                            // The helper is attached to the cart RecyclerView only when
                            // isDnWidgetEnabled is set, and isDnWidgetV2Impression is passed
                            // through.
                            if (fragment.isDnWidgetEnabled) {
                                fragment.ndnComponentHelper!!.attachView(fragment.binding.recyclerView, fragment.isDnWidgetV2Impression)
                            }
                        }
                    }
                }

                // Express-checkout payment branch. Each PaymentEvent subtype maps to a navigation
                // step, and all but RetryPayment close the sheet with dismissExpressCheckout. A
                // null or unlisted event does nothing.
                20 -> {val paymentEvent = data as PaymentEvent?

                    if (paymentEvent is PaymentEvent.ProceedToOlderFlow) {
                        // Open older flow
                        fragment.openCartScreen(null)
                        fragment.dismissExpressCheckout()
                    } else if (paymentEvent is PaymentEvent.UpdateCart) {
                        fragment.dismissExpressCheckout()
                    } else if (paymentEvent is PaymentEvent.RetryPayment) {
                        fragment.openCartScreen(null)
                    } else if (paymentEvent is PaymentEvent.DismissBottomSheet) {
                        fragment.dismissExpressCheckout()
                    } else if (paymentEvent is PaymentEvent.RedirectToPostOrder) {
                        // For a post-order redirect, the sheet is dismissed first, and then the
                        // event's JSON is parsed into PaymentResponse2 with the shared Gson
                        // instance.
                        val responseJson = paymentEvent.json
                        val orderId = paymentEvent.orderId
                        fragment.dismissExpressCheckout()
                        val postOrderIntentData = GsonHelper.getInstance().gson.fromJson(responseJson, PaymentResponse2::class.java)
                        // Only a paymentStatus equal to "Success", ignoring case, goes on to the
                        // order screens. Any other status, null included, shows the default
                        // failure toast and records an exception carrying that status.
                        if ("Success".equals(postOrderIntentData.paymentStatus, ignoreCase = true)) {
                            // The event's orderId fills orderNo only when the parsed response has
                            // no order number and orderId is not empty. Example: an empty parsed
                            // orderNo plus an orderId from the event leaves orderNo equal to that
                            // orderId.
                            if (TextUtils.isEmpty(postOrderIntentData.orderNo) && !orderId.isEmpty()) {
                                postOrderIntentData.orderNo = orderId
                            }

                            // cleaning local cart - post successful express checkout
                            User.getInstance(fragment.requireContext()).setCartQuantity(fragment.requireContext(), 0)

                            // The payment method is built from paymentMode, and its
                            // getPaymentMethod() value is passed to the confirmation screen.
                            val paymentMethod = AvailablePaymentMethod()
                            paymentMethod.setPg(postOrderIntentData.paymentMode)

                            // creating order response data from post order data
                            val orderResponse = PaymentResponse2()
                            // Six fields are copied from the parsed response into a new
                            // PaymentResponse2, which is the object both order screens receive.
                            orderResponse.hashValue = postOrderIntentData.hashValue
                            orderResponse.orderNo = postOrderIntentData.orderNo
                            orderResponse.orderState = postOrderIntentData.orderState
                            orderResponse.paymentMode = postOrderIntentData.paymentMode
                            orderResponse.totalAmount = postOrderIntentData.totalAmount
                            orderResponse.paymentStatus = postOrderIntentData.paymentStatus

                            // The cart's item ids go to the wishlist price-reveal check. Any
                            // exception from the view model lookup or the call is recorded to
                            // Crashlytics and does not stop the redirect.
                            val orderSuccessForProtectedPrice = fragment.cartResponse!!.getItemIds()
                            try {
                                WishlistViewModelProvider().getPriceRevealViewModel(fragment.requireActivity()).checkWishlistPriceReveal(orderSuccessForProtectedPrice)
                            } catch (e: Exception) {
                                CrashlyticsLog.recordException(e)
                            }

                            AppUtils.joinRouteStrings("ORDER_SUCCESS", ArrayList(fragment.cartResponse!!.getItems()))

                            // redirect post order
                            if ("pending".equals(postOrderIntentData.orderState, ignoreCase = true)) {
                                // An orderState of "pending", ignoring case, opens the
                                // payment-await screen. Any other state opens order confirmation.
                                // Both screens are tagged with PageType.PaymentSdk.
                                fragment.startActivity(ScreenRouter.createPaymentAwaitIntent(fragment.requireActivity(), orderResponse, EventTracker.PageType.PaymentSdk))
                            } else {
                                fragment.startActivity(ScreenRouter.createOrderConfirmationIntent(fragment.requireActivity(), orderResponse, paymentMethod.getPaymentMethod(), EventTracker.PageType.PaymentSdk))
                            }
                        } else {
                            val errorMessage = fragment.getString(R.string.payment_default_failure_msg)
                            DialogToastUtils.showShortToast(fragment.context, errorMessage)
                            CrashlyticsLog.recordException(Exception("order summary not open due to payment status = " + postOrderIntentData.paymentStatus))
                        }
                    } else if (paymentEvent is PaymentEvent.ChangeAddress) {
                        /* telling activity to go to ECFlow - address section */
                        val bundle = Bundle()
                        // The address_list_from_ec flag travels in the bundle to openCartScreen,
                        // and the sheet is dismissed after that.
                        bundle.putBoolean("address_list_from_ec", true)
                        fragment.openCartScreen(bundle)
                        fragment.dismissExpressCheckout()
                    } else if (paymentEvent is PaymentEvent.ProceedToFreshPaymentFlow) {
                        // A fresh payment flow opens the all-payments screen with the payment SDK
                        // bridge's context, then dismisses the sheet.
                        PaymentIntegrationManager.getInstance()!!.openAllPaymentsScreen(fragment.paymentSdkBridge!!.context)
                        fragment.dismissExpressCheckout()
                    }
                }

                // Payment-mode branch. The cart reloads only when a payment mode is already set
                // and differs from the selected id, ignoring case. Example: mode "upi" with
                // selection "UPI" keeps the cart, and selection "card" reloads it. An empty mode
                // never reloads.
                21 -> {val selectedId = data as String?
                    if (!TextUtils.isEmpty(fragment.cartViewModel.getPaymentMode()) && !fragment.cartViewModel.getPaymentMode().equals(selectedId, ignoreCase = true)) {
                        fragment.cartViewModel.reloadCart()
                    }
                }

                // Action branch: a first-time Int is passed to fragment.handleAction as its action
                // code.
                22 -> {val event = data as Event<*>
                    val count = event.getContentIfNotHandled() as Int?

                    if (count != null) {
                        fragment.handleAction(count)
                    }
                }

                // Delayed-callback branch. Any first-time Boolean starts a 100 ms timer delivered
                // on the main thread. The tick goes to CartFragmentCallbacks with id 9 and an
                // error goes to DispatchingCallback(20). The Disposable joins
                // fragment.disposables.
                7 -> {val event = data as Event<*>
                    if (event.getContentIfNotHandled() as Boolean? != null) {
                        val delay = io.reactivex.Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(CartFragmentCallbacks(fragment, 9), DispatchingCallback(20))
                        fragment.disposables.add(delay)
                    }
                }

                // Reload branch: only a first-time true refetches the cart; false or null does
                // nothing.
                23 -> {val triggerEvent = data as Event<*>
                    val reload = triggerEvent.getContentIfNotHandled() as Boolean?
                    if (reload != null && reload) {
                        fragment.cartViewModel.fetchCart()
                    }
                }

                24 -> {val event = data as Event<*>
                    // Only true shows the loader and schedules CartDelayedAction(1) 500 ms
                    // later.
                    if (true == event.getContentIfNotHandled() as Boolean?) {
                        fragment.baseView.showLoader()
                        fragment.baseView.postDelayed(CartDelayedAction(fragment, 1), 500L)
                    }
                }

                // Coupon-details branch, following the Result of a coupon lookup. Loading shows
                // the base loader and passes false to setHostLoading. Success with a coupon marks
                // it detailsViewed and opens CouponDetailsDialog on the child fragment manager.
                // Failure shows a fallback error built from the exception. Both end states pass
                // true and call onComplete.
                25 -> {val couponState = data as Result<*>?

                    if (couponState is Result.Success<*>) {
                        val coupon = couponState.result as Coupon?

                        if (coupon != null) {
                            coupon.detailsViewed = true
                            CouponDetailsDialog.Factory.newInstance(coupon, Action.Source.CartCouponDetails, -1).show(fragment.childFragmentManager, null)
                            fragment.setHostLoading(true)
                            fragment.onComplete()
                        }
                    } else if (couponState is Result.Loading<*>) {
                        fragment.setHostLoading(false)
                        fragment.baseView.showLoader()
                    } else if (couponState is Result.Failure<*>) {
                        fragment.showFallbackError(ApiError(couponState.exception))
                        fragment.setHostLoading(true)
                        fragment.onComplete()
                    }
                }

                // Widget-components branch. The pending offer and coupon codes are cleared first
                // so they never carry over from an earlier list. They are then filled from the
                // first NamedProductList when one exists: its widget type goes to
                // pendingCouponCode and its title to pendingOfferCode. The addToBag tracking in
                // branch 5 reads both.
                8 -> {val ndnResponse = data as List<*>?

                    fragment.pendingOfferCode = null
                    fragment.pendingCouponCode = null

                    if (ndnResponse != null && !ndnResponse.isEmpty()) {
                        val trackingData = ndnResponse.get(0) as NamedProductList?
                        if (trackingData != null) {
                            fragment.pendingCouponCode = trackingData.getWidgetType()
                            fragment.pendingOfferCode = trackingData.getTitle()
                        }
                    }

                    // The whole list is inserted after the coupon section. A non-empty list also
                    // clears shouldRefresh.
                    fragment.cartViewModel.insertComponentsAfterCoupon(ndnResponse!! as List<TypedCartComponent>)
                    if (!ndnResponse.isEmpty() && fragment.shouldRefresh) {
                        fragment.shouldRefresh = false
                    }
                }

                // Wishlist-move branch, the follow-up to the default branch. When loading
                // completes with a pending wishlist item, the item is removed from the cart if its
                // product id is in fragment.selectedItems; otherwise loading is simply ended.
                // Either way, the pending item is cleared and an added-to-wishlist message with a
                // "View" action is forwarded as CartMessage type 2.
                28 -> {val cartState = data as Event<*>
                    val state = cartState.getContentIfNotHandled() as LoadingState?
                    if (state != null) {
                        if (state == LoadingState.LOADING_COMPLETE) {
                            val pendingItem = fragment.pendingWishlistItem
                            if (pendingItem != null) {
                                if (fragment.selectedItems.contains(pendingItem.getProductId())) {
                                    fragment.cartViewModel.removeCartItem(fragment.pendingWishlistItem as CartItem2)
                                } else {
                                    fragment.setHostLoading(true)
                                    fragment.onComplete()
                                }
                                fragment.pendingWishlistItem = null
                                fragment.forwardCartError(CartMessage(fragment.getString(R.string.product_added_to_wishlist), "View", null, 2))
                            }
                        } else if (state == LoadingState.LOADING_FAILED) {
                            // A failed load only clears the pending item, with no message.
                            fragment.pendingWishlistItem = null
                        }
                    }
                }

                // Coupon-dialog branch: any first-time Boolean dismisses fragment.couponDialog
                // when one exists.
                12 -> {val isDone = data as Event<*>
                    if (isDone.getContentIfNotHandled() as Boolean? != null) {
                        val couponDialog = fragment.couponDialog
                        if (couponDialog != null) {
                            couponDialog.dismiss()
                        }
                    }
                }

                // Post-API tracking branch. The event carries a Triple of API tag, response and
                // request params. Nothing runs unless the tag is non-empty and the params exist;
                // the tag then picks which analytics to send, and tags not listed are ignored.
                5 -> {val cartStatus = data as Event<*>
                    val cartEvent = cartStatus.getContentIfNotHandled() as Triple<*, *, *>?

                    if (cartEvent != null) {
                        val apiTag = cartEvent.first

                        if (!TextUtils.isEmpty(apiTag as CharSequence?)) {
                            val payload = cartEvent.third
                            if (payload != null) {
                                val metadata = payload as HashMap<*, *>
                                // The coupon view model is looked up with the fragment's activity,
                                // and its source feeds the coupon tracking cases below.
                                val couponViewModel = CartViewModels().getCouponViewModel(fragment.requireActivity())
                                val response = cartEvent.second

                                when (apiTag as String) {
                                    "removeFromCartOOS", "removeFromCart" -> {
                                        val context = fragment.context
                                        val items = fragment.cartViewModel.getItemsFromParams(metadata as HashMap<String, Any?>)
                                        val previousPageMeta = fragment.getPreviousPageMeta() as PageTrackingData.PageState?
                                        var sourcePair: Pair<Boolean, String>? = null
                                        if (!TextUtils.isEmpty(fragment.resultSource)) {
                                            // fromOosDialog is true only when resultSource equals
                                            // "CartOutOfStockItemDialog". Any other non-empty
                                            // source gives false, and an empty source leaves the
                                            // pair null, which also gives false.
                                            sourcePair = Pair(fragment.resultSource == "CartOutOfStockItemDialog", fragment.resultSource)
                                        }
                                        val pageInfo = fragment.getRetinaPageInfo()

                                        if (items != null && items.size != 0) {
                                            // Example, a single item with quantity 2: a GA
                                            // RemoveProduct event with the item's subtitle, a
                                            // CleverTap Remove_From_Cart event with qty 2, and one
                                            // Mixpanel removal.
                                            if (items.size == 1) {
                                                val subTitle = (items.get(0) as CartProduct).getSubTitle()
                                                GoogleAnalyticsEvents.sendEvent(GoogleAnalyticsEvents.GaCategory.Cart.getCategoryName(), GoogleAnalyticsEvents.GaAction.RemoveProduct.getEventName(), subTitle)
                                                val removedItem = items.get(0) as CartProduct
                                                val quantity = (items.get(0) as CartProduct).getQuantity()
                                                val cleverTapParams = HashMap<String, Any?>()
                                                CleverTapEvents.addCommonProperties(context, "", cleverTapParams)
                                                CleverTapEvents.addCartItemProperties(removedItem, cleverTapParams)
                                                cleverTapParams.put("qty", quantity)
                                                CleverTapEvents.pushEvent(context, "Remove_From_Cart", cleverTapParams)

                                                val fromOosDialog = if (sourcePair != null) sourcePair.first else false
                                                MixpanelEvents.trackRemoveFromCart(items.get(0) as CartItem2, fromOosDialog)
                                            } else {
                                                val cleverTapParams = HashMap<String, Any?>()
                                                CleverTapEvents.addCommonProperties(context, "", cleverTapParams)
                                                if (items.size == 1) {
                                                    CleverTapEvents.addCartItemProperties(items.get(0) as CartProduct, cleverTapParams)
                                                } else {
                                                    // Keys are numbered from 1, so two items give
                                                    // "Product 1 ID" and "Product 2 ID". A product with
                                                    // a parent id sends the parent as "Product i ID" and
                                                    // its own product id as "Child i ID". Color and size
                                                    // are added only when non-empty, and status is
                                                    // OOSTOCK or INSTOCK from isOutOfStock().
                                                    for (i in 1..items.size) {
                                                        val item = items.get(i - 1) as CartProduct
                                                        if (!TextUtils.isEmpty(item.getParentId())) {
                                                            cleverTapParams.put(("Product " + i + " ID"), item.getParentId())
                                                            cleverTapParams.put("Child $i ID", item.getProductId())
                                                        } else {
                                                            cleverTapParams.put(("Product " + i + " ID"), item.getId())
                                                        }
                                                        cleverTapParams.put(("Product " + i + " Qty"), item.getQuantity())
                                                        cleverTapParams.put("Product $i Type", item.getType())
                                                        cleverTapParams.put("Product $i Name", item.getSubTitle())
                                                        cleverTapParams.put("Brand $i Name", item.getTitle())
                                                        if (item.getSelectedColor() != null && !TextUtils.isEmpty(item.getSelectedColor())) {
                                                            cleverTapParams.put(("Product  " + i + " Color"), item.getSelectedColor())
                                                        }
                                                        if (!TextUtils.isEmpty(item.getSizeName())) {
                                                            cleverTapParams.put(("Product  " + i + " Size"), item.getSizeName())
                                                        }
                                                        cleverTapParams.put(("Product " + i + " SP"), item.getDiscountedPrice())
                                                        cleverTapParams.put("Product $i MRP", item.getPrice())
                                                        cleverTapParams.put("Product $i Status", if (item.isOutOfStock()) "OOSTOCK" else "INSTOCK")
                                                    }
                                                }
                                                cleverTapParams.put("currency", "INR")
                                                CleverTapEvents.pushEvent(context, "Remove_From_Cart", cleverTapParams)

                                                val fromOosDialog = if (sourcePair != null) sourcePair.first else false
                                                // Per-item Mixpanel tracking runs inside map, with
                                                // the subscription on the io scheduler. The returned
                                                // Disposable is not stored.
                                                io.reactivex.Observable.fromIterable(items as Iterable<Any>).map { item -> MixpanelEvents.trackRemoveFromCart(item as CartItem2?, fromOosDialog); item }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                                            }

                                            // Firebase and Retina receive only the first removed
                                            // item, whatever the count.
                                            if (items.size >= 1) {
                                                val firebaseEvent = Bundle()
                                                FirebaseEvents.addUserParams(context, firebaseEvent)
                                                firebaseEvent.putString("item_name", (items.get(0) as CartProduct).getSubTitle())
                                                firebaseEvent.putString("item_brand", (items.get(0) as CartProduct).getTitle())
                                                FirebaseEvents.logEvent(firebaseEvent, "remove_from_cart")
                                            }

                                            // Retina: Remove-From-Cart
                                            val defaultTracker = TrackerProvider.getTracker()
                                            if (defaultTracker != null) {
                                                (defaultTracker as CommonAnalyticsTracker).trackRemoveFromCart(items.get(0) as CartItem2, pageInfo)
                                            }
                                        }

                                        // resultSource is cleared after tracking, so a later
                                        // removal is not attributed to the same source.
                                        fragment.resultSource = null
                                    }

                                    "removeFromCartWishlistOOS", "removeFromCartWishlist" -> {
                                        fragment.context
                                        // Move-to-wishlist is tracked against the first item only.
                                        // When a tracker exists, Retina gets add-to-wishlist plus
                                        // remove-from-cart, and Mixpanel gets an add-to-wishlist
                                        // carrying the cart address's pincode.
                                        val movedItemsToWishlist = fragment.cartViewModel.getItemsFromParams(metadata as HashMap<String, Any?>)
                                        val previousPageMeta = fragment.getPreviousPageMeta() as PageTrackingData.PageState?
                                        if (!TextUtils.isEmpty(fragment.resultSource)) {
                                            Pair(fragment.resultSource == "CartOutOfStockItemDialog", fragment.resultSource)
                                        }
                                        val pageInfo = fragment.getRetinaPageInfo()

                                        val cartResponse = fragment.cartResponse
                                        // The pincode is null when there is no cart response or no
                                        // address on it.
                                        val pincode = if (cartResponse != null && cartResponse.getAddressDto() != null) fragment.cartResponse!!.getAddressDto()!!.pincode else null

                                        if (movedItemsToWishlist != null) {
                                            val defaultTracker = TrackerProvider.getTracker()
                                            if (defaultTracker != null) {
                                                val firstItem = movedItemsToWishlist.get(0) as CartItem2
                                                val commonTracker = defaultTracker as CommonAnalyticsTracker
                                                commonTracker.trackAddToWishlistFromCart(firstItem, pageInfo)
                                                commonTracker.trackRemoveFromCart(movedItemsToWishlist.get(0) as CartItem2, pageInfo)
                                            }
                                            val product = CartItemToProductMapper.toProduct(movedItemsToWishlist.get(0) as CartProduct)
                                            // Mixpanel takes a ProductDescriptionPageData here.
                                            // Only the product and the pincode are filled; the
                                            // other fields stay null or 0.
                                            val pageData = ProductDescriptionPageData(product,
                                                    null, null, null, null, null, null, null, null, null, null,
                                                    null, 0, null, null)
                                            pageData.pincode = pincode
                                            MixpanelEvents.trackAddToWishlist(pageData, EventTracker.PageType.Cart, null, -1, null, null, null)
                                        }

                                        fragment.resultSource = null
                                    }

                                    "removeCoupon" -> {
                                        fragment.binding.anchorView.setToastMessage(fragment.getString(R.string.coupon_removed_success), 0)
                                        fragment.binding.anchorView.toastAnimation(AppUtils.dpToPx(-68), 100L, 100L, 2000L)
                                        val context = fragment.context
                                        // Coupon removal first shows its confirmation on
                                        // anchorView. The removed code comes from the params'
                                        // "coupon" entry and the source from the coupon view
                                        // model. The flags passed to trackCouponApplied differ
                                        // from applyCoupon's only in the second one, which is
                                        // false here.
                                        val cartResponse = response as CartResponse2?
                                        val couponCode = metadata.get("coupon") as String?
                                        val couponSource = couponViewModel.source
                                        val previousPageMeta = fragment.getPreviousPageMeta() as PageTrackingData.PageState?

                                        //  Removed coupon successfully.
                                        EventTracker.trackCouponApplied(context, cartResponse, couponCode, true, false, "", couponSource)
                                    }

                                    "addToBag" -> {
                                        // Add-to-bag. The added product is matched by productId in
                                        // productMappers, and its widget item by that product's
                                        // parent id in ndnWidgetMap. isMisfired is true when no
                                        // widget item was found.
                                        val productMappers = fragment.productMappers
                                        val pendingProduct = productMappers.get(metadata.get("productId") as String?) as CartProduct?
                                        val ndnWidgetMap = fragment.ndnWidgetMap
                                        var widgetItem: WidgetItem? = null
                                        if (pendingProduct != null) {
                                            widgetItem = ndnWidgetMap.get(pendingProduct.getParentId()) as WidgetItem?
                                        }

                                        val context = fragment.context
                                        // The added item is looked up in the new response by
                                        // productId. When it is missing, currentProduct is null
                                        // and is still passed to EventTracker.trackAddToCart.
                                        val addedToCart = CartFragment.findCartItemByProductId(metadata.get("productId") as String?, response as CartResponse2?)
                                        val currentProduct: Product? = if (addedToCart == null) null else CartItemToProductMapper.toProduct(addedToCart)
                                        val pageType = EventTracker.PageType.Cart
                                        val currentPageMeta = fragment.getCurrentPageMeta()
                                        val pageInfo = fragment.getRetinaPageInfo()
                                        val isMisfired = (widgetItem == null)

                                        EventTracker.trackAddToCart(context,
                                                currentProduct, pageType,
                                                currentPageMeta)
                                        if (isMisfired) {
                                            // track #addToCart only for non-ndn case to avoid duplicate tracking
                                            val defaultTracker = TrackerProvider.getTracker()
                                            if (defaultTracker != null) {
                                                (defaultTracker as CommonAnalyticsTracker).trackAddToCart(currentProduct!!, pageInfo, null, null)
                                            }
                                        }

                                        if (pendingProduct != null) {
                                            val pendingCartProduct = CartItemToProductMapper.toProduct(pendingProduct)
                                            val pendingPageMeta: PageTrackingData.PageState

                                            // With a widget item, the user gets the added-to-bag
                                            // message (type 3) and widget tracking. Without one,
                                            // the Mixpanel navigation is set from the pending
                                            // offer and coupon codes that branch 8 saved.
                                            if (widgetItem != null) {
                                                fragment.forwardCartError(CartMessage(fragment.getString(R.string.text_added_to_bag), null, null, 3))

                                                // Tracking the dn-widget related events
                                                pendingPageMeta = fragment.getCurrentPageMeta()
                                                MixpanelEvents.putSiteNavigationMeta(pendingPageMeta, "productWidget",
                                                        MixpanelEvents.buildProductWidgetLabel(widgetItem))

                                                val widgetPosition = fragment.getWidgetPosition(widgetItem)
                                                EventTracker.trackDnWidgetImpression(RetinaSDKEventName.product_add_to_cart.name, pendingCartProduct, widgetItem, fragment.getRetinaPageInfo(), "", widgetPosition)
                                            } else {
                                                pendingPageMeta = fragment.getCurrentPageMeta()
                                                MixpanelEvents.setCartWidgetNavigation(pendingPageMeta, fragment.pendingOfferCode, fragment.pendingCouponCode)
                                            }
                                            // Tracking the product view
                                            MixpanelEvents.trackAddToCartForProduct(pendingCartProduct, pageType, pendingPageMeta)

                                            // The product id and parent id keys are both dropped
                                            // from productMappers, and the parent id from
                                            // ndnWidgetMap, so a repeated add is not matched
                                            // twice.
                                            productMappers.remove(pendingProduct.getId())
                                            productMappers.remove(pendingProduct.getParentId())
                                            ndnWidgetMap.remove(pendingProduct.getParentId())
                                        }
                                    }

                                    "updateCartForQty" -> {
                                        // Quantity update. GA gets the label sku:old:new, so sku
                                        // S1 changed from 1 to 3 gives "S1:1:3". Mixpanel gets the
                                        // item properties plus original_quantity and
                                        // updated_quantity. The old quantity must be stored as an
                                        // Int under "oldQty" in the params.
                                        val updatedItem = CartFragment.findCartItemByProductId(metadata.get("productId") as String?, response as CartResponse2?)
                                        if (updatedItem != null) {
                                            val context = fragment.context
                                            val sku = updatedItem.getSku()
                                            val oldQuantity = metadata.get("oldQty") as Int
                                            val quantity = updatedItem.getQuantity()
                                            val label = sku + ":" + oldQuantity + ":" + quantity
                                            GoogleAnalyticsEvents.sendEvent(GoogleAnalyticsEvents.GaCategory.Cart.getCategoryName(),
                                                    GoogleAnalyticsEvents.GaAction.QuantityUpdate.getEventName(), label)

                                            CleverTapEvents.trackEditCart(context, updatedItem)

                                            val eventData = JSONObject()
                                            MixpanelEvents.addCartItemProperties(updatedItem as CartItem2, eventData)
                                            eventData.put("original_quantity", oldQuantity)
                                            eventData.put("updated_quantity", quantity)
                                            MixpanelEvents.sendEvent("cart_quantity_update", eventData)
                                        }
                                    }

                                    "updateCartForSize" -> {
                                        // A size change looks the item up by the params'
                                        // updatedProductId rather than by productId.
                                        val selectedItem = CartFragment.findCartItemByProductId(metadata.get("updatedProductId") as String?, response as CartResponse2?)
                                        if (selectedItem != null) {
                                            CleverTapEvents.trackEditCart(fragment.context, selectedItem)
                                        }
                                    }

                                    "initCartFetch" -> {
                                        // Initial cart load. It refreshes the selected offer's
                                        // status, marks the cart viewed and sends cart-view
                                        // analytics to AppsFlyer, CleverTap, Firebase and
                                        // Mixpanel, or an empty cart view to Mixpanel only. The
                                        // response must be present, since it is dereferenced with
                                        // !!.
                                        val cartResponse = response as CartResponse2?
                                        val priceBreakup = fragment.cartViewModel.getItemCounts(cartResponse!!)
                                        val offerViewModel = fragment.viewModel
                                        if (offerViewModel != null && offerViewModel.getSelectedOffer() != null) {
                                            val offer = fragment.viewModel.getSelectedOffer()

                                            if (offer != null) {
                                                // With a response, the status comes from
                                                // getOfferStatus. Without one it falls back to
                                                // "expired" for an expired offer, "applied" when the
                                                // dynamic coupon is applied, and "eligible" otherwise.
                                                val status: String = if (response != null) {
                                                    CartFragment.getOfferStatus(offer, response as CartResponse2)
                                                } else if (offer.isExpired) {
                                                    "expired"
                                                } else if (fragment.cartViewModel.isDynamicCouponApplied()) {
                                                    "applied"
                                                } else {
                                                    "eligible"
                                                }

                                                // The status is stored on the offer view model, and
                                                // its tracking data is copied into the cart view
                                                // model for the Mixpanel cart view below.
                                                fragment.viewModel.setStatus(status)
                                                fragment.cartViewModel.setOfferTrackingData(fragment.viewModel.trackingData)
                                            }
                                        }

                                        val context = fragment.context
                                        val appConfig = RemoteConfigManager.fetchObject(AppConfig::class.java, "appConfig") as AppConfig?
                                        if (User.getInstance(fragment.context).isGuestUser() && appConfig != null) {
                                            appConfig.mandatoryGuestSignupOnCheckout()
                                        }

                                        if (fragment.arguments != null && fragment.arguments!!.containsKey("notification_id")) {
                                            fragment.arguments!!.getLong("notification_id")
                                        }
                                        // markCartViewed runs for every initial fetch, empty carts
                                        // included.
                                        fragment.cartViewModel.markCartViewed()

                                        val previousPageMeta = fragment.getPreviousPageMeta() as PageTrackingData.PageState?
                                        val pageType = EventTracker.PageType.CategoryListing
                                        (priceBreakup.first as Int).toInt()
                                        (priceBreakup.first as Int).toInt()
                                        // Only the second value of getItemCounts is used, as the
                                        // price-breakup input to CartPageData.create.
                                        val priceBreakupValue = priceBreakup.second as Int

                                        val fomoTag = cartResponse!!.getFomoTag()
                                        val totalCartAmount = cartResponse.getTotalAmount()
                                        val fomoTimerConfig = FomoTimerConfig.get()
                                        val isTimerWithinThreshold: Boolean
                                        // The FOMO flag is true only when all of these hold: the
                                        // cart has a fomo tag, the timer config is enabled and has
                                        // a cart timer config, the fragment has an activity, the
                                        // tag's end time is within CartActivity's threshold, and
                                        // the cart amount passes hasCartItems. Otherwise it is
                                        // false.
                                        if (fomoTag != null && fomoTimerConfig != null && fomoTimerConfig.enabled && fomoTimerConfig.cartTimerConfig != null && fragment.activity != null) {
                                            val activity = fragment.activity as CartActivity
                                            val cartTimerConfig = fomoTimerConfig.cartTimerConfig
                                            val endTimeEpoch = fomoTag.getEndTimeEpoch()
                                            isTimerWithinThreshold = CartActivity.isTimerWithinThreshold(cartTimerConfig, endTimeEpoch) && CartActivity.hasCartItems(totalCartAmount)
                                        } else {
                                            isTimerWithinThreshold = false
                                        }
                                        // isAccountLinked is true for a guest user with the login
                                        // nudge enabled.
                                        val isAccountLinked = User.getInstance(fragment.context).isGuestUser() && fragment.cartViewModel.isLoginNudgeEnabled()
                                        val isSaveForLaterEnabled = fragment.cartViewModel.isSaveForLaterEnabled()
                                        // The user's IOC coupon type (ioc_user_type), as the home coupon sheet reports it.
                                        val membershipLevel = AuthViewModelProvider().getAuthViewModel(fragment.requireActivity()).getCouponId()
                                        val trackingData = fragment.cartViewModel.getOfferTrackingData()

                                        // An empty cart sends trackCartViewed with an empty
                                        // CartPageData, false for the timer and account flags and
                                        // null tracking data, and the partner events below are
                                        // skipped.
                                        if (cartResponse.getItemCount() == 0) {
                                            MixpanelEvents.trackCartViewed(CartPageData(emptyList(), null, 0,
                                                    null, null, null, null,
                                                    null, null, null,
                                                    null, null, null,
                                                    null, null, null,
                                                    null), previousPageMeta, false, false, isSaveForLaterEnabled, membershipLevel, null)
                                        } else {
                                            val eventValues = HashMap<String, Any?>()
                                            AppsFlyerTracker.addUserParams(context, eventValues)
                                            eventValues.put("product", AppsFlyerTracker.toItemArray(cartResponse.getItems()))
                                            // The subtotal amount is null when price details or
                                            // subtotal are missing. coupon_code and bank_offer_tag
                                            // are added only when non-empty.
                                            eventValues.put("af_total_cart_value", cartResponse.getPriceDetails()?.subtotal?.amount)
                                            eventValues.put("af_currency", "INR")
                                            val couponCode = cartResponse.getCouponCode()
                                            if (!TextUtils.isEmpty(couponCode)) {
                                                eventValues.put("coupon_code", couponCode)
                                            }
                                            val offerKey = cartResponse.getOfferKey()
                                            if (!TextUtils.isEmpty(offerKey)) {
                                                eventValues.put("bank_offer_tag", offerKey)
                                            }
                                            AppsFlyerTracker.logEvent2(context, "cart_view", eventValues)

                                            val cartViewedParams = HashMap<String, Any?>()
                                            CleverTapEvents.addCartProperties(context, cartResponse, cartViewedParams)
                                            if (!TextUtils.isEmpty(cartResponse.getCouponCode())) {
                                                cartViewedParams.put("coupon_applied", cartResponse.getCouponCode())
                                                CleverTapEvents.addCouponProperties(cartResponse, cartViewedParams)
                                            }
                                            if (!TextUtils.isEmpty(cartResponse.getOfferKey())) {
                                                cartViewedParams.put("bank_offer_tag", cartResponse.getOfferKey())
                                            }
                                            CleverTapEvents.pushEvent(context, "Cart_View", cartViewedParams)

                                            val firebaseEvent = Bundle()
                                            FirebaseEvents.addUserParams(context, firebaseEvent)
                                            val firebaseEventData = ArrayList<Bundle>()
                                            // Each cart item becomes one Firebase bundle. The
                                            // price comes from parsing getCategoryPath() as a
                                            // double; when that throws, the item is sent without a
                                            // price.
                                            for (item in cartResponse.getItems() as List<CartProduct>) {
                                                val itemData = Bundle()
                                                itemData.putString("item_id", item.getSku())
                                                try {
                                                    itemData.putDouble("price", java.lang.Double.parseDouble(item.getCategoryPath()))
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                itemData.putString("currency", "INR")
                                                itemData.putString("item_name", item.getSubTitle())
                                                itemData.putString("item_brand", item.getTitle())
                                                itemData.putInt("quantity", item.getQuantity())
                                                firebaseEventData.add(itemData)
                                            }
                                            firebaseEvent.putParcelableArrayList("items", firebaseEventData)
                                            // total_cart_value is set only when both price details
                                            // and subtotal exist.
                                            if ((cartResponse.getPriceDetails() != null) && (cartResponse.getPriceDetails()!!.subtotal != null)) {
                                                firebaseEvent.putDouble("total_cart_value", cartResponse.getPriceDetails()!!.subtotal!!.amount)
                                            }
                                            FirebaseEvents.logEvent(firebaseEvent, "view_cart")

                                            // The Mixpanel cart view uses a CartPageData built
                                            // from the response and the price-breakup value,
                                            // together with the FOMO, account, save-for-later,
                                            // membership and offer-tracking values computed above.
                                            val pageData = CartPageData.create(cartResponse, priceBreakupValue)
                                            MixpanelEvents.trackCartViewed(pageData, previousPageMeta, isTimerWithinThreshold, isAccountLinked, isSaveForLaterEnabled, membershipLevel, trackingData)
                                        }
                                    }

                                    "applyCoupon" -> {
                                        val context = fragment.context
                                        // Coupon apply: the applied code is read back from the new
                                        // response, not from the request params, and tracked with
                                        // both flags true and the coupon view model's source.
                                        val cartResponse = response as CartResponse2?
                                        val couponCode = cartResponse!!.getCouponCode()
                                        val couponSource = couponViewModel.source
                                        val previousPageMeta = fragment.getPreviousPageMeta() as PageTrackingData.PageState?

                                        // User applied coupon successfully
                                        EventTracker.trackCouponApplied(context, cartResponse, couponCode, true, true, "", couponSource)
                                    }
                                }
                            }
                        }
                    }
                }

                // Cart-render branch. For each cart state Triple with a response, it syncs the
                // applied coupon into the coupon view model, renders the items while the fragment
                // is resumed, surfaces a pending offer message and then schedules the load-time
                // action.
                4 -> {val cartState = data as Triple<*, *, *>?
                    if (cartState != null) {
                        val response = cartState.second
                        if (response != null) {
                            val cartResponse = response as CartResponse2
                            // The coupon row's Remove (CartFragmentCallbacks.onSelect) takes the cart's applied coupon,
                            // however it was applied.
                            CartMainRepository.findCoupon(cartResponse.getCouponCode(), cartResponse.appliedCoupons, null)?.let { fragment.couponViewModel.selectCoupon(it) }
                            if (cartResponse.getItemList() != null) {
                                // Rendering waits for fragment.resumed. A fragment that is not
                                // resumed still gets the coupon sync, the offer message and the
                                // delayed action.
                                if (fragment.resumed) {
                                    val apiTag = cartState.first as String?
                                    val items = cartResponse.getItemList()
                                    val handledByNdn: Boolean
                                    // With widgets enabled, the NdnComponentManagerHelper is
                                    // created only while none exists, and the same helper serves
                                    // later emissions. CartFragmentCallbacks ids 10 to 13 supply
                                    // the product handler, product listener, position map and
                                    // section-id listener.
                                    if (fragment.cartMessageViewModel.isWidgetEnabled()) {
                                        if (fragment.ndnComponentHelper == null) {
                                            val widgetClickHandler = WidgetClickHandler(fragment.requireActivity(),
                                                    fragment.getCurrentPageMeta(), fragment.getPreviousPage() as EventTracker.PageType, "CART")
                                            widgetClickHandler.productHandler = CartFragmentCallbacks(fragment, 10)
                                            widgetClickHandler.productListener = CartFragmentCallbacks(fragment, 11)
                                            val helper = NdnComponentManagerHelper(fragment.requireContext(),
                                                    fragment.viewLifecycleOwner, widgetClickHandler, null)
                                            fragment.ndnComponentHelper = helper
                                            helper.retinaPageInfo = fragment.getRetinaPageInfo()
                                            helper.positionMapProvider = CartFragmentCallbacks(fragment, 12)
                                            helper.sectionIdsListener = CartFragmentCallbacks(fragment, 13)
                                        }

                                        // The adapter is given the helper only when it is a
                                        // CartItemAdapter.
                                        if (fragment.binding.recyclerView.adapter is CartItemAdapter) {
                                            (fragment.binding.recyclerView.adapter as CartItemAdapter).ndnComponentManagerHelper = fragment.ndnComponentHelper
                                        }

                                        if (apiTag != null) {
                                            // The listed tags are tracked on every emission.
                                            // getCart is tracked only while isLoadTimeTracked is
                                            // true, and the flag is then cleared, so that tag is
                                            // tracked once.
                                            when (apiTag) {
                                                "removeCoupon", "removeFromCart", "initCartFetch", "applyCoupon", "removeFromCartWishlist" -> fragment.cartMessageViewModel.trackCartItems(apiTag, items)

                                                "getCart" -> if (fragment.isLoadTimeTracked) {
                                                    fragment.cartMessageViewModel.trackCartItems(apiTag, items)
                                                    fragment.isLoadTimeTracked = false
                                                }
                                            }
                                        }
                                        handledByNdn = true
                                    } else {
                                        handledByNdn = false
                                    }
                                    // Without widgets, a copy of the item list goes to
                                    // cartItemsViewModel. With widgets enabled, this setItems call
                                    // is skipped.
                                    if (!handledByNdn) {
                                        fragment.cartItemsViewModel.setItems(ArrayList(cartResponse.getItemList()!!))
                                    }
                                }

                                // The offer message is consumed once through
                                // getContentIfNotHandled; a null or empty message means nothing is
                                // shown.
                                val offerMessage: String? = if (fragment.cartOffersViewModel.getMessage() != null) fragment.cartOffersViewModel.getMessage().getContentIfNotHandled() as String? else null

                                if (offerMessage != null && offerMessage.length > 0) {
                                    // When the first value of getItemCounts is 0, the message goes
                                    // to openCartScreen under extra_message, except for guest
                                    // carts, which call showOffers. A non-zero count calls
                                    // showOffers directly.
                                    if ((fragment.cartViewModel.getItemCounts(cartResponse!!).first as Int) == 0) {
                                        val bundle = android.os.Bundle().apply { putString("extra_message", offerMessage) }

                                        // cart_quantity_update is added when the offer view
                                        // model's selected index differs from the cart's total
                                        // item count. Example: index 2 with 3 items sets it, and
                                        // index 3 with 3 items does not.
                                        if (fragment.cartOffersViewModel.getSelectedIndex() != fragment.cartViewModel.getTotalItems()) {
                                            bundle.putBoolean("cart_quantity_update", true)
                                        }

                                        if (fragment.cartViewModel.isGuestCart()) {
                                            fragment.cartViewModel.showOffers()
                                        } else {
                                            fragment.openCartScreen(bundle)
                                        }
                                    } else {
                                        fragment.cartViewModel.showOffers()
                                    }
                                }

                                // Once the list is drawn, the cart load-time trace is stopped.
                                io.reactivex.Completable.timer(10L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { CartDelayedAction(fragment, 0).run() }
                            }
                        }
                    }
                }

                // Loading branch with once-only delivery through getContentIfNotHandled. It
                // mirrors branch 0, except that completion also refreshes CartActivity's continue
                // button and options menu. An over-content error reaches showPageLoadedError on
                // every consumed event, with no separate handled check.
                13 -> {val event = data as Event<*>
                    val state = event.getContentIfNotHandled() as LoadingState?

                    if (state != null) {
                        when (state) {
                            LoadingState.LOADING -> {
                                fragment.setHostLoading(false)

                                if (state.loadingType == 1) {
                                    fragment.onStart2()
                                } else {
                                    fragment.baseView.showLoader()
                                }
                            }

                            LoadingState.LOADING_COMPLETE -> {
                                fragment.setHostLoading(true)
                                fragment.onComplete()
                                fragment.baseView.progressBar.setVisibility(View.GONE)

                                // The activity must exist, must not be finishing and must be a
                                // CartActivity before its continue button and menu are updated.
                                if (fragment.activity != null && !fragment.activity!!.isFinishing() && fragment.activity is CartActivity) {
                                    val activity = fragment.activity as CartActivity
                                    activity.updateContinueButtonState()
                                    activity.invalidateOptionsMenu()
                                }
                            }

                            LoadingState.LOADING_FAILED -> {
                                val error = state.error

                                if (error != null && error.showOverContent()) {
                                    fragment.onComplete()
                                    fragment.setHostLoading(true)

                                    if (fragment.activity is CartActivity) {
                                        (fragment.activity as CartActivity).showPageLoadedError(error)
                                    }
                                } else {
                                    fragment.setHostLoading(false)
                                    fragment.showError(error)
                                }
                            }

                            else -> Unit
                        }
                    }
                }

                // Tooltip branch. With a tooltip present, true posts CartFragmentRunnable 0 to the
                // list's message queue, and false dismisses the tooltip through FragmentUtils.
                // Without a tooltip, nothing happens.
                14 -> {val event = data as Event<*>
                    val show = event.getContentIfNotHandled() as Boolean?

                    if (show != null && fragment.cartTooltip != null) {
                        if (show) {
                            fragment.binding.recyclerView.post(CartFragmentRunnable(fragment, 0))
                        } else {
                            FragmentUtils.dismissTooltip(fragment.cartTooltip)
                        }
                    }
                }

                // Offer branch. An expired offer is marked expired and not eligible, and is
                // removed from the cart with applyOffer(null). A live offer is marked eligible and
                // applied. In both cases the tracking data is then copied into the cart view
                // model.
                18 -> {val offer = data as Offer

                    if (offer.isExpired) {
                        fragment.viewModel.setStatus("expired")
                        fragment.viewModel.setEligible(false)
                        fragment.cartViewModel.applyOffer(null)
                    } else {
                        fragment.viewModel.setStatus("eligible")
                        fragment.viewModel.setEligible(true)
                        fragment.cartViewModel.applyOffer(offer)
                    }
                    fragment.cartViewModel.setOfferTrackingData(fragment.viewModel.trackingData)
                }

                // Login-return branch. A first-time Long refetches the cart and clears the widget
                // view cache only when loginReturnCount is 0, and the count is then lowered but
                // not below 0. Example: the default branch raised it to 1, so the next event here
                // skips the fetch and lowers it to 0, and the one after that refetches.
                27 -> {val event = data as Event<*>

                    if (event.getContentIfNotHandled() as Long? != null && fragment.loginReturnCount == 0) {
                        fragment.cartViewModel.fetchCart()
                        val helper = fragment.ndnComponentHelper
                        if (helper != null) {
                            helper.viewCache.clear()
                        }
                    }
                    fragment.loginReturnCount = Math.max(0, fragment.loginReturnCount - 1)
                }

                else -> {val event = data as Event<*>
                    // Default branch, for any other handlerId. It expects a Pair of a LoadingState
                    // and a CartResponse2. On completion with a pending wishlist item that has a
                    // parent id, it clears the widget view cache, raises loginReturnCount so
                    // branch 27 skips one refetch, starts addToWishlist with the parent id and
                    // records each cart item's product id in selectedItems for branch 28 to check.
                    val content = event.getContentIfNotHandled() as Pair<*, *>?

                    if (content != null) {
                        val loadingState = content.first

                        if (loadingState === LoadingState.LOADING_COMPLETE) {
                            val pendingItem = fragment.pendingWishlistItem
                            if (pendingItem != null && pendingItem.getParentId() != null) {
                                val helper = fragment.ndnComponentHelper
                                if (helper != null) {
                                    helper.viewCache.clear()
                                }
                                fragment.loginReturnCount++
                                fragment.wishlistViewModel.addToWishlist(pendingItem.getParentId())

                                // The pair's second slot must hold a CartResponse2. A null item
                                // list adds nothing to selectedItems.
                                val cartResponse = content.second as CartResponse2
                                if (cartResponse.getItemList() != null) {
                                    for (i in 0 until cartResponse.getItemList()!!.size) {
                                        val item = cartResponse.getItemList()!!.get(i) as CartItem2
                                        fragment.selectedItems.add(item.getProductId())
                                    }
                                }
                            }
                        } else if (loadingState === LoadingState.LOADING_FAILED) {
                            // A failed load shows a short generic toast and ends loading, and the
                            // pending item is left as it is.
                            Toast.makeText(fragment.context, fragment.getString(R.string.something_went_grong), Toast.LENGTH_SHORT).show()
                            fragment.setHostLoading(true)
                            fragment.onComplete()
                        }
                    }
                }
            }
        }
}
