/*
 * Routes the LiveData streams that ProductDescriptionFragment observes through one Observer class.
 * The caseId given at construction picks a branch of onChanged, and that branch casts the untyped
 * value to the type its stream carries, so an instance works only with a stream of that type.
 * Apart from wishlistTooltipSource the class keeps no state of its own: every branch reads and
 * writes fields of the owner fragment, and the branches depend on each other through those fields.
 * Kind 14, the product load, sets lastClickTime, product2, the size adapter and the pincode and
 * EDD view models, which kinds 2, 7 and 8 read later. Many streams carry one-shot Event wrappers,
 * and those branches consume them through getContentIfNotHandled or hasBeenHandled so a value
 * delivered again is not acted on a second time.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.fsn.imagesearch.TypedObserver
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.explore.ExploreImpl
import com.fsn.nds.app.modules.cart.v3.model.NotificationMessageItem
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange
import com.fsn.nds.app.modules.pdp.fragments.FragmentActionRunnable
import com.fsn.nds.app.modules.pdp.BestPriceData
import com.fsn.nds.app.modules.pdp.FlowableSessionCountFlow
import com.fsn.nds.app.modules.pdp.WishlistSessionStore
import com.fsn.nds.app.modules.pdp.OfferType
import com.fsn.nds.app.modules.pdp.SessionCountStore
import com.fsn.nds.app.modules.pdp.adapter.EcommPolicyAdapter
import com.fsn.nds.app.modules.pdp.adapter.TagAdapter
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookTagInfo
import com.fsn.nds.app.modules.pdp.brandbook.ComposeLambdaWrapper
import com.fsn.nds.app.modules.pdp.dialogs.topsheetdialog.ShareTopSheetDialogFragment
import com.fsn.nds.app.modules.pdp.pdpEcomPolicyNewTagDataStore
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel
import com.fsn.nds.app.modules.pdp.pdpWishlistTooltipDataStore
import com.fsn.nds.app.modules.pdp.view.DividerDecoration
import com.fsn.nds.app.modules.pdp.view.SpacingDecoration
import com.fsn.nds.app.modules.pdp.view.adapter.PdpSectionAdapter
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment
import com.fsn.nds.app.modules.pushoptin.PushOptInResultHandler
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel
import com.fsn.nds.app.objects.Color
import com.fsn.nds.app.objects.Designer
import com.fsn.nds.app.objects.Media
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.PDPOffer
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.objects.RemoteConfig.EddConfig
import com.fsn.nds.app.objects.RemoteConfig.PushOptInConfig
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.User
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.app.utils.ViewMarginUtils
import com.fsn.nds.app.utils.ViewScrollUtils
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.widgets.InformationTextViewClickListener
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.response.DeliveryDetails
import com.fsn.nds.infrastructure.api.response.ProductWithRelatedResponse
import com.fsn.nds.infrastructure.api.response.ServiceabilityResponse
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.evleno.explore.infrastructure.analytics.externalprovider.ProductEventTrackerHolder

import java.util.Locale

import org.json.JSONObject

/**
 * LiveData observer for [ProductDescriptionFragment]; [caseId] selects which source is handled.
 */
class ProductDescriptionObserver(
    @JvmField val owner: ProductDescriptionFragment,
    @JvmField val caseId: Int,
) : Observer<Any?> {
    /**
     * Holds the session-count LiveData that kind 26 last added to the tag view model's mediator,
     * so the next delivery can remove it before adding a fresh one and sources do not pile up. It
     * stays null until kind 26 runs with price reveal enabled and a loaded session count, and it
     * is only touched by an instance built with caseId 26.
     */
    private var wishlistTooltipSource: LiveData<*>? = null

    /**
     * Each branch casts value to the type its stream emits, so wiring an instance to a stream of
     * another type throws ClassCastException at that cast. Several branches return early, which
     * ends the whole call because the when is the method's only statement. Any caseId not listed,
     * including 29, falls to the else branch and opens the EMI sheet.
     */
    override fun onChanged(value: Any?) {
        val fragment = owner
        when (caseId) {
            // Adds a highlight media item to the gallery that is already showing. A null item, or
            // a gallery with no list or an empty list, changes nothing, so a highlight never
            // starts a gallery by itself.
            0 -> {
                val mediaItem = value as ProductHighlightData?
                if (mediaItem != null) {
                    // The list returned here is changed in place and then handed back to setMedia,
                    // so the viewer is rebuilt from the same list object with the new item in it.
                    val mediaList = fragment.imageViewer.getMediaList()
                    if (mediaList != null && !mediaList.isEmpty()) {
                        // A position inside the list inserts at that index and shifts later items
                        // one place right. For example, with 4 items and position 2 the highlight
                        // becomes index 2 and the old index 2 moves to 3; with position 4 or more
                        // it is appended at the end.
                        if (mediaItem.position < mediaList.size) {
                            mediaList.add(mediaItem.position, mediaItem)
                        } else {
                            mediaList.add(mediaItem)
                        }
                        // The aspect ratio is recomputed from the whole updated list, so adding
                        // the highlight can change the ratio the viewer uses for every item.
                        fragment.imageViewer.setMedia(
                            fragment.childFragmentManager,
                            mediaList,
                            ProductDescriptionFragment.getMediaAspectRatio(mediaList),
                            fragment,
                            fragment.impressionSource,
                        )
                    }
                }
            }

            // Finishes an add-to-cart tracking call that was put off earlier. It runs only when
            // the pending flag is set, the emitted Boolean is true and the cart sheet is not
            // showing.
            1 -> {
                val updateContent = value as Boolean
                if (fragment.pendingAddToCartTracking && updateContent && !fragment.isCartSheetShown) {
                    // Reads the add-to-bag stream's current value rather than this stream's value.
                    // Only a Result state carries the cart response and product pair, so a Loading
                    // or error state skips tracking.
                    val addToBagDetails = fragment.productViewModel!!.getAddToBagState()
                        .getValue() as State<*>?
                    if (addToBagDetails is State.Result<*>) {
                        // The Result holds a Pair whose first element is the cart response and
                        // whose second is the product; both are passed on as nullable.
                        val cartResponseProductPair = addToBagDetails.result as kotlin.Pair<*, *>
                        fragment.trackAddToCartEvent(
                            cartResponseProductPair.first as CartResponse2?,
                            "",
                            cartResponseProductPair.second as Product?,
                        )
                        // The flag is cleared only after tracking has run, so a non-Result state
                        // leaves it set and a later true emission can still report the event once.
                        fragment.pendingAddToCartTracking = false
                    }
                }
            }

            // Responds to offer changes whose data is a millisecond time stamp. Only changes newer
            // than lastClickTime, which kind 14 sets when a product loads, are acted on, and while
            // lastClickTime is still 0 every change is ignored. For example, with a product loaded
            // at 1000, a change stamped 1500 is handled and one stamped 900 is dropped.
            2 -> {
                val reload = value as OfferChange<*>?
                if (fragment.lastClickTime > 0L) {
                    if (reload is OfferChange.Delete<*> && (reload.data as Long) > fragment.lastClickTime) {
                        // A Delete rebuilds the top area from scratch: the container is emptied
                        // and isTopOfferWidgetShown is reset before the banner is set up again, so
                        // the banner setup sees no widget on screen.
                        fragment.containerTopWidget.removeAllViews()
                        fragment.isTopOfferWidgetShown = false
                        fragment.setupTopBannerWidget()
                        // The container gets its fixed dp margins back before loadOfferWidget
                        // fills it again, so the new widget is laid out with them.
                        fragment.setViewMargins(
                            fragment.containerTopWidget,
                            AppUtils.dpToPx(0),
                            AppUtils.dpToPx(64),
                            AppUtils.dpToPx(0),
                            AppUtils.dpToPx(8),
                        )
                        fragment.loadOfferWidget()
                    } else if (reload is OfferChange.Expired<*> &&
                        (reload.data as Long) > fragment.lastClickTime &&
                        fragment.viewModel?.getOfferStatusLiveData("pdp") != null
                    ) {
                        // An Expired change is handled only when the view model has a "pdp" offer
                        // status stream. Its current Offer is read, and a null offer does nothing.
                        val card = fragment.viewModel!!.getOfferStatusLiveData("pdp")!!
                            .getValue() as Offer?
                        if (card != null) {
                            // The status becomes "expired" even when the widget is hidden, but the
                            // card is redrawn only while the top widget is on screen.
                            fragment.viewModel!!.setStatus("expired")
                            if (fragment.isTopOfferWidgetShown) {
                                fragment.showOfferWidget(card)
                            }
                        }
                    }
                }
            }

            // Updates the follow button from the set of followed brand ids.
            3 -> {
                val event = value as Event<*>
                // The event is marked handled before any check, and its content is read directly
                // instead of through getContentIfNotHandled, so this branch acts on every
                // delivery, including one that was already handled.
                event.hasBeenHandled = true
                val brandsID = event.content
                // A product with a non-empty brand id and an enabled follow feature are both
                // needed; otherwise the button is left as it is.
                if (brandsID != null) {
                    val currentProduct = fragment.product2
                    if (currentProduct != null && !TextUtils.isEmpty(currentProduct.brandId) && fragment.getFollowViewModel()
                            .isEnabled()
                    ) {
                        event.hasBeenHandled = true
                        // Followed means the emitted set contains the current product's brand id;
                        // any other set leaves the product unfollowed.
                        fragment.isBrandFollowed = (brandsID as Set<*>).contains(fragment.product2!!.brandId)
                        // The label always reads follow; only the start icon shows the state, a
                        // success icon when followed and a plus icon when not.
                        fragment.btnFollow!!.setText(R.string.follow)
                        fragment.btnFollow!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (fragment.isBrandFollowed) R.drawable.ic_success_pink else R.drawable.ic_plus_pink_rounded,
                            0,
                            0,
                            0,
                        )
                    }
                }
            }

            // Stores brand book tag info once per event. A null event or one already handled
            // leaves the previous brandBookTagInfo in place.
            4 -> {
                val infoEvent = value as Event<*>?
                if (infoEvent != null && !infoEvent.hasBeenHandled) {
                    fragment.brandBookTagInfo = infoEvent.getContentIfNotHandled() as BrandBookTagInfo?
                }
            }

            // Ignores the value and resets the delivery row to its prompt: the "select delivery
            // location" text, an empty action label and a down arrow in the end-side drawable
            // slot.
            5 -> {
                fragment.txtDeliveryLoc.text = fragment.getString(R.string.select_delivery_location)
                fragment.txtAction.text = ""
                fragment.txtAction.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_black,
                    0,
                )
            }

            // Only LOADING shows the base view's loader; every other state, null included, calls
            // onComplete.
            6 -> {
                val state = value as LoadingState?
                if (state == LoadingState.LOADING) {
                    fragment.baseView.showLoader()
                } else {
                    fragment.onComplete()
                }
            }

            // Shows delivery details from a map keyed by SKU. A null map returns at once and
            // leaves the current text as it is.
            7 -> {
                val details = value as HashMap<String, DeliveryDetails>?
                if (details == null) {
                    return
                }
                // With a size selected, the details for that size's SKU are used, with the
                // free-delivery flag taken from that size product; with no selection,
                // selectedPosition is -1 and the view model picks the fastest entry in the map,
                // with the flag taken from product2.
                val adapter = fragment.sizeAdapter
                var detailsText: String? = null
                if (adapter != null && adapter.selectedPosition != -1) {
                    val product = adapter.selectedItem as Product
                    // A SKU missing from the map leaves detailsText null, so nothing new is shown.
                    // For example, a selected size with SKU B and a map holding only A keeps the
                    // old text.
                    val deliveryDetails = details[product.sku]
                    if (deliveryDetails != null) {
                        detailsText =
                            fragment.pinCodeViewModel!!.getDeliveryDetailsFormattedText(
                                deliveryDetails,
                                product.deliveryDetail != null && product.deliveryDetail.isFreeDelivery(),
                            )
                    }
                } else {
                    val deliveryDetails =
                        fragment.pinCodeViewModel!!.getFastestDeliveryDetails(details)
                    if (deliveryDetails != null) {
                        detailsText =
                            fragment.pinCodeViewModel!!.getDeliveryDetailsFormattedText(
                                deliveryDetails,
                                fragment.product2!!.deliveryDetail != null && fragment.product2!!.deliveryDetail
                                    .isFreeDelivery(),
                            )
                    }
                }
                // An empty formatted text is treated like no details at all, so
                // showDeliveryDetails only ever gets non-empty text.
                if (detailsText != null && !detailsText.isEmpty()) {
                    fragment.showDeliveryDetails(detailsText)
                }
            }

            // Reports a finished pincode check to analytics.
            8 -> {
                val e = value as Event<*>
                // The content is taken once; an already-handled event gives null and the branch
                // returns.
                val b = e.getContentIfNotHandled() as Boolean?
                if (b == null) {
                    return
                }
                val adapter = fragment.sizeAdapter
                // Delivery details are chosen the same way as in kind 7: by the selected size's
                // SKU, or else the fastest entry of the view model's current map.
                val deliveryDetails = if (adapter != null && adapter.selectedPosition != -1) {
                    fragment.pinCodeViewModel!!
                        .getDeliveryDetails((fragment.sizeAdapter!!.selectedItem as Product).sku)
                } else {
                    fragment.pinCodeViewModel!!.getFastestDeliveryDetails(
                        fragment.pinCodeViewModel!!.getDeliveryDetails()
                            .getValue() as HashMap<String, DeliveryDetails>?,
                    )
                }
                // Tracking runs only when the emitted Boolean is false and a serviceability
                // response has been stored; a true value does nothing here.
                if (!b) {
                    val response =
                        fragment.pinCodeViewModel!!.getPinCodeResponse().getValue() as ServiceabilityResponse?
                    if (response != null) {
                        val msg = response.msg
                        val isServiceable = response.isServicable
                        val pinCode = response.pinCode
                        // With no delivery details the turnaround time is -1 and the message is
                        // empty. With details, o2dTat is converted to an Int, so a value such as 3
                        // is reported as 3.
                        val tat: Int? = if (deliveryDetails != null) deliveryDetails.o2dTat!!.toInt() else -1
                        val deliveryMsg = if (deliveryDetails != null) deliveryDetails.message else ""
                        // A manual check goes to Mixpanel with the time as a String, for example
                        // -1 becomes "-1", and two true flags; any other check goes to
                        // EventTracker with the Int as it is.
                        if (fragment.isManualPincodeCheck) {
                            MixpanelEvents.trackPincodeCheck(
                                msg,
                                isServiceable,
                                pinCode,
                                fragment.pageData,
                                if (tat != null) tat.toString() else "",
                                true,
                                true,
                                deliveryMsg,
                            )
                        } else {
                            EventTracker.trackPincodeCheck(
                                msg,
                                isServiceable,
                                pinCode,
                                fragment.pageData,
                                tat,
                                deliveryMsg,
                            )
                        }
                    }
                }
            }

            // Handles a notify-me result whose value is a Pair of a Boolean and the product.
            9 -> {
                val input = value as kotlin.Pair<*, *>
                // True opens the push opt-in sheet; false only shows the notify-me message. In
                // both cases trackNotifyMe runs afterwards with the product from the pair.
                if (input.first as Boolean) {
                    val pushOptInConfig = PushOptInConfig.get()
                    // The sheet is shown only when the push opt-in config has a pdpPlpWishlist
                    // section, and its title, description and banner come from that section.
                    if (pushOptInConfig != null && pushOptInConfig.pdpPlpWishlist != null) {
                        val props = PushOptInFragment.Input(
                            pushOptInConfig.pdpPlpWishlist!!.title,
                            pushOptInConfig.pdpPlpWishlist!!.description,
                            pushOptInConfig.pdpPlpWishlist!!.bannerUrl,
                            fragment.getAnalyticsPage(),
                            "notify_me",
                        )
                        PushOptInFragment.newInstance(props).show(fragment.parentFragmentManager, null)
                    }
                    // The result listener is registered on the parent fragment manager whether or
                    // not the sheet was shown. The fragment is its lifecycle owner, and a positive
                    // result launches the permission helper if one exists.
                    fragment.parentFragmentManager.setFragmentResultListener(
                        "PushOptInFragment.show_fragment",
                        fragment,
                        PushOptInResultHandler("notify_me", { fragment.getAnalyticsPage() }) {
                            fragment.permissionHelper?.launch()
                        },
                    )
                } else {
                    fragment.onMessage(fragment.getString(R.string.notify_me_msg))
                }
                // The previous page is cast to EventTracker.PageType, so a previousPage of another
                // type would throw here.
                EventTracker.trackNotifyMe(
                    fragment.requireContext(),
                    input.second as Product?,
                    fragment.getAnalyticsPage(),
                    fragment.previousPage as EventTracker.PageType?,
                )
            }

            // Handles the answer to the system notification prompt.
            10 -> {
                val enable = value as Boolean
                if (enable) {
                    // True records the interaction and opens system settings, but only while the
                    // fragment is attached to an activity, because the package name comes from it.
                    fragment.pushOptInViewModel!!.trackInterAction("productDetailPage", "notify_me")
                    val intent = Intent()
                    if (fragment.activity != null) {
                        // From Android O the app's notification settings page is opened with the
                        // package extra; older versions open the app details page through a
                        // package: URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            intent.putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                fragment.activity!!.packageName,
                            )
                        } else {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.setData(
                                Uri.fromParts(
                                    "package",
                                    fragment.activity!!.packageName,
                                    null,
                                ),
                            )
                        }
                        fragment.startActivity(intent)
                    }
                } else {
                    // False records the opt-in as declined and sends a Mixpanel interaction tagged
                    // fromOSPopup.
                    PushOptInViewModel.trackPushOptIn(false)
                    MixpanelEvents.trackInteractionAction(
                        "notify_me",
                        fragment.getAnalyticsPage(),
                        false,
                        "fromOSPopup",
                    )
                }
            }

            // Reports notification permission after a return from system settings; the value is a
            // Pair of two Strings, the origin and the source page.
            11 -> {
                val input = value as kotlin.Pair<*, *>
                val from = input.first as String
                val sourcePage = input.second as String
                // The permission is read again at this moment, so the report reflects what the
                // user chose in settings, not the state before leaving.
                val isEnable = AppUtils.hasNotificationPermission(fragment.requireContext())
                MixpanelEvents.trackPushOptIn(
                    sourcePage,
                    from,
                    "fromSettings",
                    isEnable,
                )
                PushOptInViewModel.trackPushOptIn(isEnable)
            }

            // Same loader rule as kind 6 but driven by State: only Loading shows the loader, and
            // any other state, null included, calls onComplete.
            12 -> {
                val loadingStateDetails = value as State<*>?
                if (loadingStateDetails is State.Loading) {
                    fragment.baseView.showLoader()
                } else {
                    fragment.onComplete()
                }
            }

            // Opens the share sheet after a screenshot event.
            13 -> {
                val shareEvent = value as Event<*>
                // getContentIfNotHandled consumes the event, so a second delivery skips the whole
                // branch; content is read again afterwards for the text check.
                if (shareEvent.getContentIfNotHandled() != null) {
                    shareEvent.hasBeenHandled = true
                    // Needs non-empty text, and the parent fragment manager must hold at most 2
                    // fragments; with 3 or more the sheet is not opened.
                    if (!TextUtils.isEmpty(shareEvent.content as CharSequence?) &&
                        fragment.parentFragmentManager.fragments.size <= 2
                    ) {
                        val addToCartView = fragment.btnPrimaryAction
                        // The sheet is opened only while the primary action button is missing or
                        // not shown.
                        if (addToCartView == null || !addToCartView.isShown) {
                            val properties = JSONObject()
                            properties.put("interaction_location", "screenshot")
                            MixpanelEvents.addCommonProperties(properties)
                            // The share_widget_loaded event is sent before the product check, so
                            // it is sent even when product2 is null and no sheet follows.
                            MixpanelEvents.sendEvent("share_widget_loaded", properties)
                            val product2 = fragment.product2
                            // The sheet receives the current product under the "parentProduct"
                            // argument key and is tagged with its class's simple name.
                            if (product2 != null) {
                                val bundle = Bundle()
                                bundle.putParcelable("parentProduct", product2)
                                val shareSheetDialogFragment = ShareTopSheetDialogFragment()
                                shareSheetDialogFragment.setArguments(bundle)
                                shareSheetDialogFragment.show(
                                    fragment.parentFragmentManager,
                                    ShareTopSheetDialogFragment::class.java.getSimpleName(),
                                )
                            }
                        }
                    }
                }
            }

            // Binds a newly loaded product and its related lists to the whole page, then starts
            // the requests that feed other kinds. The order matters: caches are reset and product2
            // is set before any section reads it.
            14 -> {
                val productWithRelatedResponse = value as ProductWithRelatedResponse
                // This time stamp is the cutoff kind 2 compares offer changes against, so only
                // changes made after this load can rebuild the offer widget.
                fragment.lastClickTime = System.currentTimeMillis()
                // Per-product caches are cleared so that seen ids, units and attributes of the
                // previous product do not carry over.
                fragment.seenProductIds.clear()
                fragment.measurementUnits = null
                fragment.attributeMap.clear()
                // The follow button is shown only for a product with a brand id while the follow
                // feature is enabled, and its icon reflects whether that brand is already
                // followed.
                if (!TextUtils.isEmpty(productWithRelatedResponse.product.brandId) && fragment.getFollowViewModel()
                        .isEnabled()
                ) {
                    fragment.isBrandFollowed = fragment.getFollowViewModel()
                        .contains(productWithRelatedResponse.product.brandId)
                    fragment.btnFollow!!.setText(R.string.follow)
                    fragment.btnFollow!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (fragment.isBrandFollowed) R.drawable.ic_success_pink else R.drawable.ic_plus_pink_rounded,
                        0,
                        0,
                        0,
                    )
                    fragment.btnFollow!!.setVisibility(View.VISIBLE)
                } else {
                    fragment.btnFollow!!.setVisibility(View.GONE)
                }
                // While the top widget is visible, the current scroll offset is pushed into the
                // scroll helper's subject before the page scrolls back.
                if (fragment.containerTopWidget.visibility == View.VISIBLE) {
                    fragment.scrollHelper.scrollSubject.onNext(fragment.scrollView.scrollY)
                }
                if (fragment.scrollView.scrollY > 0) {
                    ViewScrollUtils.animateScrollTo(fragment.scrollView, 0, 1000, 0L)
                }
                val appBarLayout = fragment.appBarLayout
                if (appBarLayout != null) {
                    // setExpanded(true, false) opens the app bar without animation.
                    appBarLayout.setExpanded(true, false)
                }
                // From here on everything reads product2 (the page's actions and page data read the product field).
                fragment.product2 = productWithRelatedResponse.product
                fragment.product = fragment.product2
                // The top banner is set up again once product2 holds the new product.
                fragment.setupTopBannerWidget()
                // Retina page info is refreshed only when the component helper exists, with type
                // "product" and the new product's id and title.
                if (fragment.ndnComponentHelper != null) {
                    val pageInfo = RetinaPageInfo()
                    pageInfo.pageType = "product"
                    pageInfo.productId = if (fragment.product2 != null) fragment.product2!!.id else ""
                    pageInfo.productName = if (fragment.product2 != null) fragment.product2!!.title else ""
                    fragment.ndnComponentHelper!!.retinaPageInfo = pageInfo
                }
                fragment.cachedSku = fragment.product2!!.sku
                // isShippingNewUx changes only when the PDP config exists; otherwise the previous
                // value stays.
                if (RemoteConfigs.getPdpConfig() != null) {
                    fragment.isShippingNewUx = RemoteConfigs.getPdpConfig().shippingNewUX
                }
                val colors =
                    fragment.product2!!.colorOptionsWithNoPrimaryColor
                val featureList = fragment.pdpFeatureList
                // The color row is filled only when the adapter is still empty and the product has
                // more than one color option. With a single color it goes to the next branch, and
                // an adapter that already has items keeps them and only refreshes the
                // selected-color label.
                if (colors != null && fragment.colorOptionAdapter!!.getItemCount() == 0 && colors.size > 1) {
                    fragment.layoutConfigColor.setVisibility(View.VISIBLE)
                    val colorAdapter = fragment.colorOptionAdapter
                    colorAdapter!!.items = colors
                    colorAdapter!!.notifyDataSetChanged()
                    fragment.txtSelectedColor.text =
                        (fragment.colorOptionAdapter!!.selectedItem as Color)
                            .getName()
                    featureList.add("colorVariant")
                } else if (fragment.colorOptionAdapter!!.getItemCount() > 0) {
                    fragment.txtSelectedColor.text =
                        (fragment.colorOptionAdapter!!.selectedItem as Color)
                            .getName()
                    fragment.layoutConfigColor.setVisibility(View.VISIBLE)
                } else {
                    fragment.layoutConfigColor.setVisibility(View.GONE)
                }
                // From here to the delivery section everything reads the bound product; a null
                // product2 would skip all of it.
                val product = fragment.product2
                if (product != null) {
                    val titleVisibility =
                        if (TextUtils.isEmpty(product.title)) View.GONE else View.VISIBLE
                    // hasTitle records whether the title is non-empty, and the designer button
                    // shows the title plus a chevron only in that case.
                    fragment.hasTitle = !TextUtils.isEmpty(product.title)
                    if (titleVisibility == View.VISIBLE) {
                        fragment.btnDesignerName.text = product.title
                        fragment.txtToolbarTitle.text = fragment.btnDesignerName.getText()
                        val icon = ResourcesCompat.getDrawable(
                            fragment.getResources(),
                            R.drawable.ic_chevron_clipped,
                            null,
                        )
                        if (icon != null) {
                            fragment.btnDesignerName.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                        }
                    }
                    fragment.btnDesignerName.setVisibility(titleVisibility)
                    // With price reveal enabled the title block gets a 10 dp bottom margin.
                    if (fragment.isPriceRevealEnabled) {
                        fragment.setViewMargins(
                            fragment.binding.priceBlock.clProductTitleInfo,
                            0,
                            0,
                            0,
                            AppUtils.dpToPx(10),
                        )
                    }
                    // The badge image is used only with the new tag UI off and a badge that has an
                    // image URL. With the new tag UI on, the badge is merged into the tag list
                    // further down instead.
                    if (!RemoteConfigs.getPdpConfig().isEnableTagUI && product.badge != null && !TextUtils.isEmpty(
                            product.badge.imageUrl,
                        )
                    ) {
                        (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                            .loadSimple(
                                fragment.imgBadge,
                                product.badge.imageUrl,
                            )
                        fragment.imgBadge.setVisibility(View.VISIBLE)
                        fragment.binding.priceBlock.llTagContainer.setVisibility(View.VISIBLE)
                    } else {
                        fragment.imgBadge.setVisibility(View.GONE)
                    }
                    fragment.txtProductTitle.text = product.subTitle
                    val viewModel = fragment.productViewModel
                    // The second price view is bound only when the sticky price experiment is off,
                    // and with the urgency text of the selected product; with the experiment on,
                    // or no view model, it is hidden.
                    if (viewModel != null && !viewModel.isStickyPriceExpEnabled()) {
                        fragment.binding.priceBlock.priceView2.bindPrice(
                            product.price,
                            product.discountedPrice,
                            product.discount,
                            fragment.getUrgencyTagText(fragment.getSelectedProduct())!!,
                        )
                    } else {
                        fragment.binding.priceBlock.priceView2.setVisibility(View.GONE)
                    }
                    // setPriceWithRupee must run first: the selling price and discount texts below
                    // are read back from priceView after it has computed them.
                    fragment.priceView.setPriceWithRupee(
                        product.discount,
                        product.price,
                        product.discountedPrice,
                    )
                    if (fragment.isPriceRevealEnabled) {
                        fragment.pdpFooterView.setProduct(product, fragment.getUrgencyTagText(product)!!, false)
                    }
                    fragment.txtProductSp.text = fragment.priceView.sp
                    fragment.txtProductDiscount.text = fragment.priceView.discount
                    fragment.txtTaxInclusive.text =
                        fragment.buildStrikePrice(product.price, product.discount)
                    // Price reveal is refreshed only for users outside the segment named by their
                    // privé status.
                    if (!fragment.productViewModel!!.isUserInSegment(
                            User.getInstance(fragment.context)
                                .getPriveStatus()?.getStatusAsString(),
                        )
                    ) {
                        fragment.updatePriceReveal(product)
                    }
                    // The image view ratio comes from the "pdpMeta" remote object and defaults to
                    // 0.7 when that object is missing.
                    val scrollConfig = RemoteConfigManager.fetchObject(
                        ProductDescriptionFragment.ScrollConfig::class.java,
                        "pdpMeta",
                    ) as ProductDescriptionFragment.ScrollConfig?
                    val imageViewRatio = if (scrollConfig != null) scrollConfig.imageViewRatio else 0.7
                    // A ratio above 1.0 defers media binding to a global layout listener on the
                    // title; otherwise media binds now. For example, 0.7 binds now, while 1.2
                    // waits until the title has been laid out.
                    if (imageViewRatio > 1.0) {
                        fragment.txtProductTitle.getViewTreeObserver()
                            .addOnGlobalLayoutListener(
                                ProductTitleLayoutListener(
                                    fragment,
                                    product,
                                ),
                            )
                    } else {
                        fragment.bindProductMedia(product)
                    }
                    // A non-empty size guide URL shows the size guide title and adds "sizeGuide"
                    // to the feature list.
                    fragment.sizeGuideUrl = product.sizeGuideURL
                    if (!TextUtils.isEmpty(fragment.sizeGuideUrl)) {
                        featureList.add("sizeGuide")
                        fragment.titleTextView!!.setVisibility(View.VISIBLE)
                    } else {
                        fragment.titleTextView!!.setVisibility(View.GONE)
                    }
                    // The non-returnable block appears only for a product that cannot be returned
                    // while the new shipping UX is off.
                    if (!product.isReturnable && !fragment.isShippingNewUx) {
                        fragment.layoutReturnable.setVisibility(View.VISIBLE)
                        val txt = fragment.txtReturnInfo
                        val p = product.returnPolicy
                        // The info icon is used only when there is a return policy text; otherwise
                        // the drawable slot gets 0.
                        val anchor = if (!TextUtils.isEmpty(product.returnPolicy)) R.drawable.ic_info_black else 0
                        txt.informationText = p
                        if (p != null) {
                            // The icon sits at the end side: the right slot in LTR and the left
                            // slot in RTL. Any other layout direction value leaves the drawables
                            // unchanged.
                            val direction = txt.getLayoutDirection()
                            if (direction != View.LAYOUT_DIRECTION_LTR) {
                                if (direction == View.LAYOUT_DIRECTION_RTL) {
                                    txt.setCompoundDrawablesWithIntrinsicBounds(anchor, 0, 0, 0)
                                }
                            } else {
                                txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, anchor, 0)
                            }
                            // With a policy, a tap shows the information text; with none, the icon
                            // is cleared and the click listener removed.
                            txt.setOnClickListener(InformationTextViewClickListener(txt, 1))
                        } else {
                            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            txt.setOnClickListener(null)
                        }
                        // Highlights the "not returnable" part of the fixed sentence in the
                        // black_92 color.
                        TextSpanUtils.highlightFirst(
                            fragment.txtReturnInfo,
                            "This product is not returnable ",
                            "not returnable",
                            ContextCompat.getColor(fragment.context!!, R.color.black_92),
                        )
                    } else {
                        fragment.layoutReturnable.setVisibility(View.GONE)
                    }
                    // With EDD enabled for the PDP, estimated delivery replaces the legacy pincode
                    // section. The product's EDD fields are first cleared to empty strings, so
                    // nothing from earlier data shows before fresh values arrive.
                    if (EddConfig.isEnabledForPdp()) {
                        fragment.product2!!.eddData = ""
                        fragment.product2!!.estimatedDeliveryTime = ""
                        // The activity-scoped EddViewModel is set up only once, on the first
                        // in-stock product. Because eddViewModel stays non-null afterwards, its
                        // four streams get observers only once, tied to the view lifecycle. An
                        // out-of-stock first product defers this to the next in-stock one.
                        if (fragment.eddViewModel == null && !fragment.product2!!.isOOS) {
                            fragment.eddViewModel = ViewModelProvider(fragment.requireActivity())
                                .get(EddViewModel::class.java)
                            // ProductDescriptionObserver2 kinds 13 to 16 observe the default EDD
                            // state, the result event, the loading event and the EDD state stream,
                            // in that order.
                            fragment.eddViewModel!!.defaultEddState
                                .observe(
                                    fragment.getViewLifecycleOwner(),
                                    ProductDescriptionObserver2(fragment, 13),
                                )
                            fragment.eddViewModel!!.resultEvent
                                .observe(
                                    fragment.getViewLifecycleOwner(),
                                    ProductDescriptionObserver2(fragment, 14),
                                )
                            fragment.eddViewModel!!.loadingEvent
                                .observe(
                                    fragment.getViewLifecycleOwner(),
                                    ProductDescriptionObserver2(fragment, 15),
                                )
                            fragment.eddViewModel!!
                                .getEddStateLiveData()
                                .observe(
                                    fragment.getViewLifecycleOwner(),
                                    ProductDescriptionObserver2(fragment, 16),
                                )
                            // The EDD view's policy, primary and input actions are wired to
                            // ProductDescriptionCallbacks kind 20, PdpClickListener kind 8 and
                            // ProductDescriptionCallbacks kind 0.
                            @Suppress("UNCHECKED_CAST")
                            fragment.eddView.ecomPolicyActionListener = ProductDescriptionCallbacks(fragment, 20) as ItemEventListener<Product.EcommPolicy>
                            fragment.eddView.primaryAction = PdpClickListener(fragment, 8)
                            fragment.eddView.inputActionListener = ProductDescriptionCallbacks(fragment, 0)
                            // On this first setup a pincode stored on the user is cleared.
                            if (User.getInstance(fragment.context).isPinCodeAvailable) {
                                User.getInstance(fragment.context).clearPinCode(fragment.context)
                            }
                        } else if (!fragment.product2!!.isOOS) {
                            val cachedPinCode = fragment.eddViewModel!!.getCachedAddressId()
                            if (!TextUtils.isEmpty(cachedPinCode)) {
                                fragment.productViewModel!!.setShouldWaitForEddData(true)
                                fragment.eddView.setText(cachedPinCode)
                                val eddViewModel = fragment.eddViewModel
                                val inStockSkus = fragment.product2!!.extractInStockSkus()
                                eddViewModel!!.refreshEdd(
                                    fragment.product2!!.rawType,
                                    cachedPinCode,
                                    inStockSkus,
                                )
                            }
                        }
                        // For an in-stock product the EDD view shows the product's policies, and
                        // the policy list is visible only when there is at least one.
                        if (!fragment.product2!!.isOOS) {
                            val policies = if (RemoteConfigs.getPdpConfig().isNewEcomPolicy) {
                                fragment.product2!!.ecomPolicyData
                            } else {
                                fragment.product2!!.ecomPolicyData
                            }
                            fragment.eddView.setEcom(policies)
                            fragment.eddView.setEcomPolicyVisibility(
                                policies != null && policies.size > 0,
                            )
                            fragment.eddView.setVisibility(View.VISIBLE)
                            // With the new ecom policy flag, a flow of the new-tag data store is
                            // added to the ecom view model's mediator with TypedObserver kind 26,
                            // but only once the wishlist session count has loaded and an ecom view
                            // model exists.
                            if (RemoteConfigs.getPdpConfig().isNewEcomPolicy) {
                                val ecomViewModel = fragment.newEcomViewModel
                                if (ecomViewModel != null) {
                                    val context = fragment.context!!
                                    if (WishlistSessionStore.sessionCountLoaded) {
                                        val data = WishlistSessionStore(context).context.pdpEcomPolicyNewTagDataStore.data
                                        ecomViewModel.mergedLiveData.addSource(
                                            FlowableSessionCountFlow(data).asLiveData(),
                                            TypedObserver(ecomViewModel, 26),
                                        )
                                    }
                                }
                            }
                        } else {
                            fragment.eddView.setVisibility(View.GONE)
                        }
                        // The legacy delivery section stays hidden on every EDD path.
                        fragment.layoutEcommSection.setVisibility(View.GONE)
                    } else if (fragment.product2!!.isOOS) {
                        // Without EDD, an out-of-stock product shows neither the EDD view nor the
                        // legacy delivery section.
                        fragment.layoutEcommSection.setVisibility(View.GONE)
                        fragment.eddView.setVisibility(View.GONE)
                    } else {
                        // Without EDD and in stock, the legacy pincode section is shown. Its view
                        // model is created on first use and seeded with the stored pincode
                        // response when the user has one.
                        fragment.eddView.setVisibility(View.GONE)
                        fragment.layoutEcommSection.setVisibility(View.VISIBLE)
                        if (fragment.pinCodeViewModel == null) {
                            fragment.initPinCodeViewModel()
                        }
                        if (User.getInstance(fragment.context).isPinCodeAvailable) {
                            fragment.pinCodeViewModel!!.setPinCodeResponse(
                                User.getInstance(fragment.context).getPinCodeResponse(),
                            )
                        }
                        // Pincode UI v2 turns the field into a numeric input of at most 6
                        // characters with an Apply action and a Done key. Editor actions and focus
                        // changes are passed to the fragment's static handlers.
                        if (fragment.pinCodeViewModel!!.showNewPincodeUiV2()) {
                            if (fragment.pinCodeViewModel == null) {
                                fragment.initPinCodeViewModel()
                            }
                            fragment.edPinCode.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(6)))
                            fragment.edPinCode.setHint2("Pincode")
                            fragment.edPinCode.setInputType(InputType.TYPE_CLASS_NUMBER)
                            fragment.edPinCode.setHintColor(R.color.dark_navy_blue_64)
                            fragment.edPinCode.setRightText("Apply")
                            fragment.edPinCode.setImeOptions(EditorInfo.IME_ACTION_DONE)
                            val edPinCode = fragment.edPinCode
                            edPinCode.notifyActions = true
                            edPinCode.setActionListener(ProductDescriptionCallbacks(fragment, 1))
                            fragment.edPinCode.setOnEditorActionListener { _, actionId, _ ->
                                ProductDescriptionFragment.onPinCodeEditorAction(fragment, actionId)
                            }
                            fragment.edPinCode.setOnFocusChangeListener { _, hasFocus ->
                                ProductDescriptionFragment.onPinCodeFocusChanged(fragment, hasFocus)
                            }
                            // When the user already has a stored pincode, Apply starts disabled.
                            if (User.getInstance(fragment.context).isPinCodeAvailable) {
                                fragment.edPinCode.setRightEnabled(false)
                            }
                            fragment.layoutDeliveryDetails.setVisibility(View.VISIBLE)
                        } else {
                            fragment.layoutDeliveryLocation.setVisibility(View.VISIBLE)
                        }
                        // Global policies are shown only when the PDP config enables them for an
                        // in-stock product. Otherwise both policy visibilities are set to GONE.
                        if (RemoteConfigs.getPdpConfig() != null && RemoteConfigs.getPdpConfig().showGlobalPolicy() &&
                            !fragment.product2!!.isOOS
                        ) {
                            val pinCodeModel = fragment.pinCodeViewModel
                            // The first visibility argument is VISIBLE only when a pincode view
                            // model exists and v2 UI is off; the second is always VISIBLE here.
                            fragment.setPolicyVisibility(
                                if (pinCodeModel != null && !pinCodeModel.showNewPincodeUiV2()) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                },
                                View.VISIBLE,
                            )
                            val ecomPolicies =
                                fragment.product2!!.ecomPolicyData
                            // An empty policy list sets both policy visibilities to GONE, while
                            // the section above stays as it was set.
                            if (ecomPolicies.size > 0) {
                                val eddModel = fragment.pinCodeViewModel
                                val enableNewEddUx = eddModel != null && eddModel.enableNewEddFlow()
                                // A new adapter is built on every load, and its policy callbacks
                                // go to ProductDescriptionCallbacks kind 23.
                                fragment.ecommPolicyAdapter = EcommPolicyAdapter(
                                    ecomPolicies,
                                    enableNewEddUx,
                                    ProductDescriptionCallbacks(fragment, 23),
                                )
                                // The old layout is a grid whose span equals the policy count, so
                                // all policies share one row; for example, 3 policies give 3
                                // columns. The new EDD flow uses a horizontal list instead.
                                if (!enableNewEddUx) {
                                    fragment.rEcomPolicyV2.setVisibility(View.GONE)
                                    fragment.rEcomPolicy.setVisibility(View.VISIBLE)
                                    fragment.rEcomPolicy.setAdapter(fragment.ecommPolicyAdapter)
                                    fragment.rEcomPolicy.setLayoutManager(
                                        GridLayoutManager(
                                            fragment.context,
                                            ecomPolicies.size,
                                        ),
                                    )
                                } else {
                                    fragment.rEcomPolicy.setVisibility(View.GONE)
                                    fragment.rEcomPolicyV2.setVisibility(View.VISIBLE)
                                    fragment.rEcomPolicyV2.setAdapter(fragment.ecommPolicyAdapter)
                                    fragment.rEcomPolicyV2.setLayoutManager(
                                        LinearLayoutManager(
                                            fragment.context,
                                            LinearLayoutManager.HORIZONTAL,
                                            false,
                                        ),
                                    )
                                    // Existing decorations are removed before the edge spacing is
                                    // added, so loading another product does not stack spacing.
                                    val rEcomPolicyV2 = fragment.rEcomPolicyV2
                                    while (rEcomPolicyV2.getItemDecorationCount() > 0) {
                                        rEcomPolicyV2.removeItemDecorationAt(0)
                                    }
                                    fragment.rEcomPolicyV2.addItemDecoration(EdgeSpacingDecoration())
                                }
                            } else {
                                fragment.setPolicyVisibility(View.GONE, View.GONE)
                            }
                        } else {
                            fragment.setPolicyVisibility(View.GONE, View.GONE)
                        }
                    }
                    val deliveryProduct = fragment.product2
                    // Without EDD, a stored pincode fetches details directly. Otherwise a cached
                    // address triggers a default-pincode fetch, or only the SKUs are set. The pincode
                    // view model is made on first use: an out-of-stock product's page made none above.
                    if (!EddConfig.isEnabledForPdp()) {
                        if (!User.getInstance(fragment.context).isPinCodeAvailable) {
                            // The cached address id is read from the activity-scoped EddViewModel
                            // even though EDD is off.
                            val cachedPinCode = ViewModelProvider(fragment.requireActivity())
                                .get(EddViewModel::class.java)
                                .getCachedAddressId()
                            // With a cached id, the pincode field shows it and delivery is fetched
                            // for it; without one, only the product's SKUs are handed to the view
                            // model.
                            if (!TextUtils.isEmpty(cachedPinCode)) {
                                fragment.edPinCode.setText(cachedPinCode)
                                fragment.pinCodeViewModelLazy!!
                                    .fetchForDefaultPincode(deliveryProduct!!, cachedPinCode)
                            } else {
                                fragment.pinCodeViewModelLazy!!.setSKUs(deliveryProduct)
                            }
                        } else {
                            fragment.pinCodeViewModelLazy!!.fetchDeliveryDetails(deliveryProduct!!)
                        }
                    }
                }
                // A configurable product with size options shows the size list with its own title,
                // or the default "select size" text when the title is empty.
                if (fragment.product2!!.isConfigurable) {
                    val configurableProduct = fragment.product2
                    val sizeOptions = configurableProduct!!.sizeOptions
                    if (sizeOptions != null && sizeOptions.size > 0) {
                        fragment.recyclerViewMain!!.setVisibility(View.VISIBLE)
                        fragment.sizeSeparator.setVisibility(View.VISIBLE)
                        fragment.binding.priceBlock.sizeChartSection.txtSelectSizeLabel.text =
                            if (!TextUtils.isEmpty(configurableProduct!!.sizeOptionsTitle)) {
                                configurableProduct!!.sizeOptionsTitle
                            } else {
                                fragment.getString(R.string.select_size)
                            }
                        // The adapter's listener is replaced with one that holds the new size
                        // options before the sizes are updated.
                        val listener = ProductAdapterListener(fragment, sizeOptions)
                        val sizeAdapter = fragment.sizeAdapter
                        sizeAdapter!!.listener = listener
                        sizeAdapter.updateSizes(sizeOptions)
                    } else {
                        fragment.sizeSeparator.setVisibility(View.GONE)
                        fragment.recyclerViewMain!!.setVisibility(View.GONE)
                        fragment.hideSizeOptions(configurableProduct)
                    }
                } else {
                    fragment.recyclerViewMain!!.setVisibility(View.GONE)
                    fragment.hideSizeOptions(fragment.product2)
                }
                // The primary button takes the loaded product's action (add to bag, or notify me when it is out of stock).
                fragment.updateOosState(fragment.product2!!, true)
                // Model details show the title, subtitle and image, and taps on the row or the
                // image go to PdpClickListener kind 7.
                if (fragment.product2!!.modelDetails != null) {
                    fragment.layoutModelDetails.setVisibility(View.VISIBLE)
                    val modelDetailClickListener = PdpClickListener(fragment, 7)
                    fragment.modelInfoView.setOnClickListener(modelDetailClickListener)
                    fragment.txtModelDetailsImage.setOnClickListener(modelDetailClickListener)
                    fragment.txtModelDetailsTitle.text =
                        fragment.product2!!.modelDetails.title
                    fragment.txtModelDetailsSubtitle.text =
                        fragment.product2!!.modelDetails.subtitle
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                        .loadSimple(
                            fragment.txtModelDetailsImage,
                            fragment.product2!!.modelDetails.imageUrl,
                        )
                    featureList.add("modelDetail")
                } else {
                    fragment.layoutModelDetails.setVisibility(View.GONE)
                    // With no model details and no disclaimer, the size list gets 20 dp and 24 dp
                    // margins.
                    if (!fragment.productViewModel!!.isDisclaimerAvailable(fragment.product2)) {
                        fragment.setViewMargins(
                            fragment.recyclerViewMain!!,
                            0,
                            AppUtils.dpToPx(20),
                            0,
                            AppUtils.dpToPx(24),
                        )
                    }
                }
                val disclaimerProduct = fragment.product2
                // A disclaimer is shown in the notification view and hides the model details top
                // divider. It gets a 24 dp margin only when there are no model details.
                if (fragment.productViewModel!!.isDisclaimerAvailable(disclaimerProduct)) {
                    fragment.pdpNotificationView.setVisibility(View.VISIBLE)
                    fragment.pdpNotificationView.bindMessage(
                        NotificationMessageItem(
                            disclaimerProduct!!.disclaimer,
                            2,
                            "",
                            3,
                        ),
                        null,
                        null,
                    )
                    fragment.modelDetailsTopDivider.setVisibility(View.GONE)
                    if (disclaimerProduct!!.modelDetails == null) {
                        fragment.setViewMargins(
                            fragment.pdpNotificationView,
                            0,
                            0,
                            0,
                            AppUtils.dpToPx(24),
                        )
                    }
                }
                // Sections are refreshed once product, sizes and policies are bound.
                fragment.refreshSections()
                val pageProduct = fragment.product2
                // Both source flags are set to true at the end of every load. From the second load
                // on, a previous page of ExploreProductList, or of LiveSessionWebView, is
                // therefore replaced by this page's own analytics page.
                var prevPage = fragment.previousPage as EventTracker.PageType?
                if (fragment.isExploreSource && prevPage === EventTracker.PageType.ExploreProductList) {
                    prevPage = fragment.getAnalyticsPage()
                }
                if (fragment.isLiveSessionSource && prevPage === EventTracker.PageType.LiveSessionWebView) {
                    prevPage = fragment.getAnalyticsPage()
                }
                // The impression helper records whether a detail section and an alteration widget
                // are present, for section tracking.
                val pdpSectionsTracking = fragment.impressionHelper
                if (pageProduct != null) {
                    if (!TextUtils.isEmpty(pageProduct.pdpSectionsTitle)) {
                        fragment.txtInfoSectionTitle.setText(pageProduct.pdpSectionsTitle)
                    }
                    // Removing every decoration before adding spacing and divider keeps one of
                    // each, however many products load into this list.
                    fragment.rInfoSections.setLayoutManager(LinearLayoutManager(fragment.requireContext()))
                    while (fragment.rInfoSections.getItemDecorationCount() > 0) {
                        fragment.rInfoSections.removeItemDecorationAt(0)
                    }
                    fragment.rInfoSections.addItemDecoration(SpacingDecoration(fragment.requireContext()))
                    fragment.rInfoSections.addItemDecoration(
                        DividerDecoration(
                            ResourcesCompat.getDrawable(
                                fragment.getResources(),
                                R.drawable.item_divider_primary_16_1dp,
                                null,
                            )!!,
                        ),
                    )
                    // A new section adapter is made on each load; its listener is
                    // ProductDescriptionCallbacks kind 21, and it is filled with the product's
                    // sections.
                    val sectionAdapter = PdpSectionAdapter(fragment)
                    fragment.pdpSectionAdapter = sectionAdapter
                    sectionAdapter.listener = ProductDescriptionCallbacks(fragment, 21)
                    fragment.rInfoSections.setAdapter(sectionAdapter)
                    val pdpSectionAdapter = fragment.pdpSectionAdapter
                    pdpSectionAdapter!!.items = pageProduct.pdpSections
                    pdpSectionAdapter!!.notifyDataSetChanged()
                    pdpSectionsTracking.isDetailSectionPresent =
                        !pageProduct.pdpSections.isEmpty()
                    if (!fragment.isTopAnchored) {
                        fragment.binding.priceBlock.viewSeperatorProdInfo.setVisibility(View.VISIBLE)
                    }
                    val context = fragment.context
                    val position = fragment.position
                    val pagetype = fragment.getAnalyticsPage()
                    // Explore and CleverTap reporting run only when the page type is known.
                    if (pagetype != null) {
                        val exploreImpl = ExploreImpl.instance
                        if (exploreImpl != null) {
                            val productid = pageProduct.id
                            // The explore source is passed only when the previous page or the
                            // current page is ExploreProductList; otherwise null is passed.
                            val isSpecificExploreSource = (prevPage != null &&
                                prevPage === EventTracker.PageType.ExploreProductList) ||
                                pagetype === EventTracker.PageType.ExploreProductList
                            // addToWishList is called only when the product has an id, explore is
                            // enabled, its tracker exists and the user is logged in.
                            if (productid != null && exploreImpl.isExploreEnabled() &&
                                ProductEventTrackerHolder.getInstance() != null && exploreImpl.isLoggedIn(context)
                            ) {
                                ProductEventTrackerHolder.getInstance().addToWishList(
                                    productid,
                                    if (isSpecificExploreSource) exploreImpl.exploreSource else null,
                                )
                            }
                        }
                        CleverTapEvents.trackProductView(
                            context,
                            pageProduct,
                            position,
                            pagetype,
                            prevPage,
                        )
                    }
                    // The page view is reported with the count as it stood before this load, and
                    // the count goes up by one afterwards. For example, a count of 0 reports 0 and
                    // then becomes 1.
                    EventTracker.trackProductPageView(
                        fragment.productViewCount,
                        pageProduct,
                        fragment.pageSource,
                    )
                    fragment.productViewCount++
                }
                // These flags turn on the previous-page replacement above for every later load.
                fragment.isExploreSource = true
                fragment.isLiveSessionSource = true
                fragment.setupStickyFooter()
                // The EMI row is shown only when EMI is enabled. The size separator is hidden when
                // the color row is not visible.
                if (ProductDescriptionFragment.isEmiEnabled) {
                    fragment.emiLayout.setVisibility(View.VISIBLE)
                    if (fragment.layoutConfigColor.getVisibility() != View.VISIBLE) {
                        fragment.sizeSeparator.setVisibility(View.GONE)
                    }
                    // Eligibility compares whole-number values. For example, a discounted price of
                    // 4999 against a minimum of 3000 is eligible. A missing EMI config or a value
                    // that fails to convert throws, and the catch turns that into not eligible.
                    try {
                        fragment.isEmiEligible =
                            fragment.product2!!.discountedPrice
                                .toInt() >= RemoteConfigs.getEmiConfig()!!
                                .minimumEMIAmount
                                .toInt()
                    } catch (e: Exception) {
                        fragment.isEmiEligible = false
                    }
                    // Eligible products show the configured title and subtitle; others hide the
                    // subtitle and show the minimum-amount text, using an empty string when there
                    // is no config.
                    val showEmi = fragment.isEmiEligible
                    fragment.tvTitleEmi.setVisibility(View.VISIBLE)
                    if (showEmi) {
                        fragment.tvTitleEmi.text = RemoteConfigs.getEmiConfig()!!.title
                        fragment.tvSubTitleEmi.text =
                            RemoteConfigs.getEmiConfig()!!.subtitle
                        fragment.tvSubTitleEmi.visibility = View.VISIBLE
                    } else {
                        fragment.tvSubTitleEmi.visibility = View.GONE
                        fragment.tvTitleEmi.text =
                            fragment.getString(
                                R.string.emi_above_order,
                                RemoteConfigs.getEmiConfig()?.minimumEMIAmount ?: "",
                            )
                    }
                    // A non-configurable product with a disclaimer gets a zero bottom margin on
                    // the EMI row and loses the separator below it. The separator is also hidden
                    // whenever the color row is visible.
                    if (!fragment.product2!!.isConfigurable && fragment.product2!!.disclaimer != null &&
                        !fragment.product2!!.disclaimer.isEmpty()
                    ) {
                        (fragment.emiLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin =
                            0
                        fragment.emiBottomSeperator.visibility = View.GONE
                    }
                    if (fragment.layoutConfigColor.getVisibility() == View.VISIBLE) {
                        fragment.emiBottomSeperator.visibility = View.GONE
                    }
                } else {
                    fragment.emiLayout.setVisibility(View.GONE)
                }
                // Related products from the response are bound only when the list is non-empty.
                if (productWithRelatedResponse.relatedProducts != null && !productWithRelatedResponse.relatedProducts.isEmpty()) {
                    fragment.updateRelatedProducts(productWithRelatedResponse.relatedProducts as List<NamedProductList>?)
                }
                var designer = fragment.product2!!.designer
                val brandBooks = fragment.product2!!.brandBook
                // The brand book config is dereferenced with !!, so it must exist. With the brand
                // book enabled, the composable replaces the About Designer block.
                if (RemoteConfigs.getBrandBookConfig()!!.pdpEnabled) {
                    if (designer == null || TextUtils.isEmpty(designer.getName())) {
                        // a brand book with items still needs a designer to be shown
                        val hasValidItems = if (brandBooks != null) brandBooks.any { it.items.isNullOrEmpty().not() } else false
                        if (hasValidItems) {
                            designer =
                                Designer()
                            designer.setName(fragment.product2!!.title)
                        }
                    }
                    // Listener for clicks inside the brand book composable.
                    val clickListener = BrandBookClickListener(fragment)
                    // The composable gets the designer, brand books, helper and click listener
                    // through ComposeLambdaWrapper with selector 0.
                    fragment.brandbookViewPlaceholder.setContent(
                        composableLambdaInstance(
                            336129891,
                            true,
                            ComposeLambdaWrapper(
                                designer,
                                brandBooks,
                                fragment.brandBookHelper,
                                clickListener,
                                0,
                            ),
                        ) as (@Composable () -> Unit),
                    )
                    fragment.layoutAboutDesigner.visibility = View.GONE
                } else if (designer != null) {
                    // Without the brand book, a designer brings back the classic block with the
                    // name, description and image at the designer's aspect ratio.
                    fragment.layoutAboutDesigner.visibility = View.VISIBLE
                    fragment.txtAboutDesignerName.text =
                        fragment.getString(R.string.about_designer_name, designer.getName())
                    fragment.txtAboutDesignerDescription.text = designer.getDescription()
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                        .loadSimple(
                            fragment.imgDesigner,
                            designer.getImageUrl(),
                        )
                    fragment.imgDesigner.setHeightRatio(designer.getAspectRatio())
                    // When reviews are hidden, the share row gets a 24 dp bottom margin.
                    if (fragment.reviewSectionView.visibility == View.GONE) {
                        fragment.setViewMargins(
                            fragment.layoutWhatsApp,
                            0,
                            0,
                            0,
                            AppUtils.dpToPx(24),
                        )
                    }
                } else {
                    // With no designer the block is hidden, and the ratings separator is shown
                    // when the review section is visible.
                    fragment.layoutAboutDesigner.visibility = View.GONE
                    if (fragment.reviewSectionView.visibility == View.VISIBLE) {
                        fragment.binding.priceBlock.viewSeparatorRatings.visibility = View.VISIBLE
                    }
                }
                // Wishlist state follows the selected size when the product is configurable and a
                // size is selected (selectedPosition above -1); otherwise it follows the whole
                // product.
                val productTag: Product?
                val sizeAdapter = fragment.sizeAdapter
                if (fragment.product2!!.isConfigurable && sizeAdapter != null && sizeAdapter.selectedPosition > -1) {
                    productTag =
                        sizeAdapter.selectedItem as Product?
                } else {
                    productTag = fragment.product2
                }
                fragment.updateWishlistState(productTag, true)
                // The selected variant is cleared after the wishlist state has been read from it.
                fragment.selectedVariant = null
                var tags: List<Any>? = fragment.product2!!.tags
                val tagsNull = tags == null || tags.size == 0
                val otherProductBadgeNull = fragment.product2!!.badge == null
                val tagConfig = fragment.cachedPdpConfig
                // With the new tag UI, the tag list is hidden only when there are no tags and no
                // badge; with the old UI, no tags is enough. For example, new UI, no tags and a
                // badge shows the list.
                if (if (tagConfig != null && tagConfig.isEnableTagUI) {
                        tagsNull && otherProductBadgeNull
                    } else {
                        tagsNull
                    }
                ) {
                    fragment.rTagList.visibility = View.GONE
                    // With no badge, the designer button gets the fixed start and bottom margins
                    // and the tag container is hidden.
                    if (fragment.product2!!.badge == null) {
                        fragment.setViewMargins(
                            fragment.btnDesignerName,
                            AppUtils.dpToPx(16),
                            0,
                            0,
                            AppUtils.dpToPx(2),
                        )
                        fragment.binding.priceBlock.llTagContainer.visibility = View.GONE
                    }
                } else {
                    // A new tag adapter is set up on each load, using the new tag layout only when
                    // the config enables the new tag UI.
                    val tagAdapter = TagAdapter()
                    val adapterConfig = fragment.cachedPdpConfig
                    tagAdapter.useNewTagLayout = adapterConfig != null && adapterConfig.isEnableTagUI
                    fragment.rTagList.adapter = tagAdapter
                    fragment.rTagList.layoutManager =
                        LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
                    val listConfig = fragment.cachedPdpConfig
                    // The new tag UI merges tags and badge through getTagList; the old one shows
                    // the raw tags.
                    if (listConfig != null && listConfig.isEnableTagUI) {
                        tags = fragment.productViewModel!!.getTagList(
                            fragment.product2!!.tags,
                            fragment.product2!!.badge,
                        )
                    }
                    // A null tag list becomes an empty list for the adapter.
                    tagAdapter.tags = tags ?: ArrayList()
                    tagAdapter.notifyDataSetChanged()
                    fragment.rTagList.visibility = View.VISIBLE
                    fragment.binding.priceBlock.llTagContainer.visibility = View.VISIBLE
                }
                fragment.updateProductDetails(fragment.product2)
                // A FOMO tag is handled in one of two ways depending on the sticky price
                // experiment.
                val fomoTag = fragment.product2!!.fomoTag
                val stickyModel = fragment.productViewModel
                if (stickyModel != null && stickyModel.isStickyPriceExpEnabled()) {
                    // Under the experiment, a FOMO tag with a helper starts the timer and hides
                    // the wishlist text.
                    if (fomoTag != null && fragment.fomoHelper != null) {
                        fragment.isFomoShown = true
                        if (fragment.tvWishlist.getVisibility() == View.VISIBLE) {
                            fragment.tvWishlist.setVisibility(View.GONE)
                        }
                        fragment.fomoHelper!!.showTimer(fomoTag)
                    }
                } else {
                    // Without the experiment, the content container gets a fixed background color,
                    // and a FOMO tag posts DispatchRunnable kind 2 200 ms later.
                    fragment.binding.contentContainer.setBackgroundColor(-1)
                    if (fomoTag != null) {
                        fragment.binding.contentContainer.postDelayed(com.fsn.nds.app.modules.orders.DispatchRunnable(2, fragment, fomoTag), 200L)
                    }
                }
                // The alteration widget is shown only when alteration is available and the product
                // is in stock. Its visibility and "know more" callbacks are PdpLazyAction kinds 3
                // and 4, passed through ComposeLambdaWrapper with selector 2.
                if (fragment.isAlterationAvailable() && !fragment.product2!!.isOOS) {
                    fragment.alterationView.visibility = View.VISIBLE
                    pdpSectionsTracking.isAlterationWidgetPresent = true
                    val alterationView = fragment.alterationView
                    val title = fragment.product2!!.alterationWidget.title
                    val subTitle = fragment.product2!!.alterationWidget.subTitle
                    val isVisibleInScreen = PdpLazyAction(fragment, 3)
                    val knowMoreClicked = PdpLazyAction(fragment, 4)
                    alterationView.setContent(
                        composableLambdaInstance(
                            -1943053023,
                            true,
                            ComposeLambdaWrapper(
                                title,
                                subTitle,
                                isVisibleInScreen,
                                knowMoreClicked,
                                2,
                            ),
                        ) as (@Composable () -> Unit),
                    )
                } else {
                    // The tracking flag follows the widget, so a hidden widget is recorded as
                    // absent.
                    pdpSectionsTracking.isAlterationWidgetPresent = false
                    fragment.alterationView.visibility = View.GONE
                }
                val stockModel = fragment.productViewModel
                // The inventory nudge is handled only under the changed stock logic. A
                // configurable product shows it in the size chart section; any other product shows
                // it in the price block.
                if (stockModel != null && stockModel.isStockLogicChangeEnabled(RemoteConfigs.getPdpConfig())) {
                    if (fragment.product2!!.inventoryNudge != null && !fragment.product2!!.inventoryNudge.isEmpty()) {
                        val inventoryNudge = fragment.product2!!.inventoryNudge
                        if (fragment.product2!!.isConfigurable) {
                            fragment.binding.priceBlock.sizeChartSection.tvStockMsg.visibility = View.VISIBLE
                            fragment.binding.priceBlock.sizeChartSection.tvStockMsg.setText(inventoryNudge)
                            fragment.binding.priceBlock.tvStockMsg.visibility = View.GONE
                        } else {
                            fragment.binding.priceBlock.tvStockMsg.visibility = View.VISIBLE
                            fragment.binding.priceBlock.tvStockMsg.setText(inventoryNudge)
                            fragment.binding.priceBlock.sizeChartSection.tvStockMsg.visibility = View.GONE
                            // For a non-configurable product, price reveal moves the margins onto
                            // the stock message; otherwise they go on the second price view.
                            if (fragment.isPriceRevealEnabled) {
                                fragment.setViewMargins(
                                    fragment.binding.priceBlock.tvStockMsg,
                                    AppUtils.dpToPx(16),
                                    AppUtils.dpToPx(6),
                                    0,
                                    AppUtils.dpToPx(16),
                                )
                            } else {
                                fragment.setViewMargins(
                                    fragment.binding.priceBlock.priceView2,
                                    AppUtils.dpToPx(16),
                                    AppUtils.dpToPx(16),
                                    AppUtils.dpToPx(16),
                                    0,
                                )
                            }
                        }
                    } else {
                        // With no nudge text, both stock messages are hidden.
                        fragment.binding.priceBlock.tvStockMsg.visibility = View.GONE
                        fragment.binding.priceBlock.sizeChartSection.tvStockMsg.visibility = View.GONE
                    }
                }
                // Add to bag runs automatically only when requested and the product is in stock.
                // post puts FragmentDelayedAction kind 5 after the current work on the main
                // thread, so it runs after this whole branch has finished.
                if (fragment.shouldAddToBag && !fragment.product2!!.isOOS) {
                    fragment.binding.root.post(FragmentDelayedAction(fragment, 5))
                }
                // Related products are requested again by product id on every load.
                fragment.productViewModel!!.getRelatedProductsById(
                    productWithRelatedResponse.product.id,
                )
                // New offers UX asks for offers V2 with the displayed product's id and prices and
                // the "pdp_page" source; otherwise offers are fetched by the product id.
                if (RemoteConfigs.getPdpConfig() != null && RemoteConfigs.getPdpConfig().isOffersNewUx) {
                    fragment.productViewModel!!.getProductOffersV2(
                        fragment.getDisplayedProduct()!!.id,
                        fragment.getDisplayedProduct()!!.price,
                        fragment.getDisplayedProduct()!!.discountedPrice,
                        false,
                        "pdp_page",
                    )
                } else {
                    fragment.productViewModel!!.getProductOffers(
                        productWithRelatedResponse.product.id,
                    )
                }
                fragment.loadProductSpecificData(productWithRelatedResponse)
                // The page load trace stops only after product-specific data has been requested,
                // so it spans the whole bind.
                BaseNdsFragment.stopTrace(fragment.pageLoadTrace)
            }

            // Binds coupons above or below the details, depending on toggleOffersPlacement.
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val coupons = value as MutableList<PDPOffer>
                // The coupons go to the same partial as the offers (Observer2 kind 3).
                if (fragment.toggleOffersPlacement()) {
                    fragment.bindCouponsSection(fragment.binding.priceBlock.offersAboveDetails, coupons)
                } else {
                    fragment.bindCouponsSection(fragment.binding.priceBlock.offersBelowDetails, coupons)
                }
            }

            // Shows the best price message, either as a floating widget or as a tag in the price
            // block.
            16 -> {
                val response = value as Event<*>?
                if (response != null && !response.hasBeenHandled) {
                    // The content is taken once, and a null event or one already handled does
                    // nothing.
                    val data = response.getContentIfNotHandled() as BestPriceData?
                    if (fragment.getSelectedProduct() != null &&
                        fragment.getSelectedProduct()!!.priceRevealData != null &&
                        fragment.productViewModel!!.isPriceRevealEnabled() &&
                        !fragment.productViewModel!!.isUserInSegment(
                            User.getInstance(fragment.context)
                                .getPriveStatus()?.getStatusAsString(),
                        )
                    ) {
                        // When price reveal applies (a selected product with reveal data, the
                        // feature on and a user outside the segment), the reveal wins and the best
                        // price data is ignored.
                        fragment.updatePriceReveal(fragment.getSelectedProduct()!!)
                        fragment.binding.priceBlock.bestPriceTag.visibility = View.GONE
                    } else {
                        // Both best price views are hidden when there is no data or view model, or
                        // when segmentation is on and the user is outside the segment.
                        if (data == null || fragment.productViewModel == null || (
                                fragment.productViewModel!!.isUserSegmentationEnabled() &&
                                    !fragment.productViewModel!!.isUserInSegment(
                                        User.getInstance(fragment.context)
                                            .getPriveStatus()?.getStatusAsString(),
                                    )
                                )
                        ) {
                            fragment.binding.priceBlock.bestPriceTag.visibility = View.GONE
                            fragment.binding.bestPriceWidget.visibility = View.GONE
                            return
                        }
                        // An empty message skips both layouts and ends at the two hide calls at
                        // the bottom.
                        val bestBuyText: CharSequence? = data.bestPriceOfferMsg
                        if (!TextUtils.isEmpty(bestBuyText)) {
                            val offertuserSegment = fragment.productViewModel
                            val offerDetails = data.style
                            val offerType = data.identifier
                            // The sticky price experiment uses the floating widget, and the branch
                            // returns once the widget is set up.
                            if (offertuserSegment != null && offertuserSegment.isStickyPriceExpEnabled()) {
                                val bestPriceWidget = fragment.binding.bestPriceWidget
                                bestPriceWidget.setVisibility(View.VISIBLE)
                                val widgetBinding = bestPriceWidget.binding
                                val ivBestPrice = widgetBinding.ivBestPrice
                                ivBestPrice.visibility = View.VISIBLE
                                ivBestPrice.playAnimation()
                                val tvBestBuy = widgetBinding.tvBestBuy
                                tvBestBuy.text = bestBuyText
                                val ivIcon = widgetBinding.ivIcon
                                ivIcon.visibility = View.GONE
                                // The text starts in positive_100 for every offer type, and only a
                                // bestPrice style can override it.
                                tvBestBuy.setTextColor(
                                    ContextCompat.getColor(
                                        bestPriceWidget.getContext(),
                                        R.color.positive_100,
                                    ),
                                )
                                val tvBestBuyAction = widgetBinding.tvBestBuyAction
                                // NoOffer hides the action text; every other type shows it.
                                if (offerType === OfferType.NoOffer) {
                                    tvBestBuyAction.visibility = View.GONE
                                } else {
                                    tvBestBuyAction.visibility = View.VISIBLE
                                    // Only bestPrice with a style gets the custom color, icon and
                                    // gradient.
                                    if (offerType === OfferType.bestPrice && offerDetails != null) {
                                        val colorTag = offerDetails.textColor
                                        if (colorTag != null) {
                                            tvBestBuy.setTextColor(colorTag)
                                        }
                                        val imageUrl = offerDetails.iconUrl
                                        // An icon URL replaces the animation with the loaded icon.
                                        if (!TextUtils.isEmpty(imageUrl)) {
                                            ivBestPrice.setVisibility(View.GONE)
                                            ivIcon.visibility = View.VISIBLE
                                            val imageLoader = ImageLoaderHolder.getImageLoader() as GlideImageLoader
                                            imageLoader.loadWithPlaceholder(ivIcon, imageUrl, 0, 0)
                                        }
                                        val colors = offerDetails.gradient
                                        // The gradient needs at least two colors; the widget's
                                        // drawable is created once and then reused, recolored on
                                        // each event.
                                        if (colors != null && colors.size > 1) {
                                            if (bestPriceWidget.backgroundDrawable == null) {
                                                bestPriceWidget.backgroundDrawable =
                                                    GradientDrawable(
                                                        GradientDrawable.Orientation.LEFT_RIGHT,
                                                        null,
                                                    )
                                            }
                                            // Any exception while applying the gradient is
                                            // ignored, and the background stays as it was.
                                            try {
                                                val gradient = bestPriceWidget.backgroundDrawable
                                                if (gradient != null) {
                                                    gradient.setColors(colors)
                                                    gradient.setGradientCenter(0.5f, 0.49f)
                                                    gradient.setGradientRadius(1f)
                                                    gradient.setCornerRadius(AppUtils.dpToPx(8).toFloat())
                                                    widgetBinding.rootLayout.background =
                                                        bestPriceWidget.backgroundDrawable
                                                }
                                            } catch (ignored: Exception) {
                                            }
                                        }
                                    }
                                }
                                // The widget's click goes to PdpClickListener kind 5, and the
                                // anchor view gets a 12 dp margin.
                                fragment.binding.bestPriceWidget.setOnClickListener(PdpClickListener(fragment, 5))
                                fragment.setViewMargins(
                                    fragment.viewAnchor,
                                    0,
                                    AppUtils.dpToPx(12),
                                    0,
                                    0,
                                )
                                return
                            }
                            // The tooltip flag can only be cleared here, never set. With a config
                            // triple, bestPrice uses the first value, freeGift the second and bxgy
                            // the third, each true when missing; any other type and a missing
                            // config give false. For example, freeGift with a null second value
                            // keeps the tooltip.
                            if (fragment.showBestPriceTooltip) {
                                val tooltipConfig = fragment.bestPriceTooltipConfig
                                fragment.showBestPriceTooltip = if (tooltipConfig != null) {
                                    if (offerType === OfferType.bestPrice) {
                                        (tooltipConfig.first as Boolean?) ?: true
                                    } else if (offerType === OfferType.freeGift) {
                                        (tooltipConfig.second as Boolean?) ?: true
                                    } else if (offerType !== OfferType.bxgy) {
                                        false
                                    } else {
                                        (tooltipConfig.third as Boolean?) ?: true
                                    }
                                } else {
                                    false
                                }
                            }
                            // Without the sticky experiment, the tag in the price block is shown.
                            val productInfo = fragment.binding.priceBlock
                            productInfo.bestPriceTag.visibility = View.VISIBLE
                            // The price reveal patch gets fixed margins only while it is visible.
                            if (fragment.priceRevealPatch.visibility == View.VISIBLE) {
                                fragment.setViewMargins(
                                    fragment.priceRevealPatch,
                                    AppUtils.dpToPx(16),
                                    AppUtils.dpToPx(10),
                                    AppUtils.dpToPx(16),
                                    0,
                                )
                            }
                            productInfo.ivBestPrice.playAnimation()
                            productInfo.bestPriceArrow.visibility = View.VISIBLE
                            // The reveal animation is started and then hidden at once.
                            productInfo.priceRevealAnimation.playAnimation()
                            productInfo.priceRevealAnimation.setVisibility(View.GONE)
                            productInfo.txtBestPrice.text = bestBuyText
                            // The default look shows the animated icon with margins reset, text in
                            // positive_100 and the gradient background drawable; the offer type
                            // may then change this.
                            productInfo.ivBestPrice.visibility = View.VISIBLE
                            productInfo.ivIcon.visibility = View.GONE
                            ViewMarginUtils.updateMargins(productInfo.ivBestPrice, 0, -1, -1)
                            ViewMarginUtils.updateMargins(productInfo.txtBestPrice, AppUtils.dpToPx(4), -1, -1)
                            productInfo.txtBestPrice.setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.positive_100,
                                ),
                            )
                            productInfo.bestPriceTag
                                .background = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.bg_gradient_bestprice,
                            )
                            // The same per-type rules as the floating widget apply: NoOffer hides
                            // the action, and bestPrice with a style can set the color, icon and
                            // gradient.
                            if (offerType === OfferType.NoOffer) {
                                productInfo.tvBestBuyAction.visibility = View.GONE
                            } else {
                                productInfo.tvBestBuyAction.visibility = View.VISIBLE
                                if (offerType === OfferType.bestPrice) {
                                    ViewMarginUtils.updateMargins(productInfo.ivBestPrice, AppUtils.dpToPx(8), -1, -1)
                                    if (offerDetails != null) {
                                        val colorTag = offerDetails.textColor
                                        if (colorTag != null) {
                                            productInfo.txtBestPrice.setTextColor(colorTag)
                                        }
                                        val imageUrl = offerDetails.iconUrl
                                        // With an icon URL, the text margin drops to 2 dp and the
                                        // loaded icon replaces the animated one.
                                        if (!TextUtils.isEmpty(imageUrl)) {
                                            ViewMarginUtils.updateMargins(
                                                productInfo.txtBestPrice,
                                                AppUtils.dpToPx(2),
                                                -1,
                                                -1,
                                            )
                                            productInfo.ivBestPrice.visibility = View.GONE
                                            productInfo.ivIcon.visibility = View.VISIBLE
                                            val imageLoader = ImageLoaderHolder.getImageLoader() as GlideImageLoader
                                            imageLoader.loadWithPlaceholder(productInfo.ivIcon, imageUrl, 0, 0)
                                        }
                                        val colors = offerDetails.gradient
                                        if (colors != null && colors.size > 1) {
                                            // The tag gradient is kept on the fragment, created
                                            // once and reused, with 4 dp corners instead of the
                                            // widget's 8 dp.
                                            if (fragment.bestPriceGradient == null) {
                                                fragment.bestPriceGradient =
                                                    GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, null)
                                            }
                                            // Exceptions while applying the gradient are ignored,
                                            // as above.
                                            try {
                                                fragment.bestPriceGradient!!.setColors(colors)
                                                fragment.bestPriceGradient!!.setGradientCenter(0.5f, 0.49f)
                                                fragment.bestPriceGradient!!.setGradientRadius(1f)
                                                fragment.bestPriceGradient!!.setCornerRadius(
                                                    AppUtils.dpToPx(4).toFloat(),
                                                )
                                                productInfo.bestPriceTag.background = fragment.bestPriceGradient
                                            } catch (ignored: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                            // The view model is told this offer type's tooltip was viewed each
                            // time this point is reached, whether or not the popup is built now.
                            if (fragment.showBestPriceTooltip) {
                                fragment.productViewModel!!.setBestBuyTooltipViewed(offerType)
                                // The popup is built only once per fragment, while
                                // bestPriceTooltip is null. Its text depends on the offer type,
                                // and its close button goes to PdpClickListener kind 9.
                                if (fragment.context != null && fragment.bestPriceTooltip == null) {
                                    fragment.bestPriceTooltip =
                                        PopupWindow(fragment.context)
                                    val view = LayoutInflater.from(fragment.context)
                                        .inflate(R.layout.layout_best_price_tooltip, null)
                                    (view.findViewById<View>(R.id.tvSubTitle) as TextView).text =
                                        if (offerType === OfferType.bxgy) {
                                            fragment.getString(R.string.buy_more_save_more)
                                        } else if (offerType === OfferType.freeGift) {
                                            fragment.getString(R.string.free_gift_best_price_msg)
                                        } else {
                                            fragment.getString(R.string.discount_offer_best_price_msg)
                                        }
                                    fragment.bestPriceTooltip!!.setContentView(view)
                                    // Touches outside the popup do not dismiss it, so the close
                                    // button is the way out.
                                    fragment.bestPriceTooltip!!.setOutsideTouchable(false)
                                    fragment.bestPriceTooltip!!.getContentView()
                                        .findViewById<View>(R.id.img_close)
                                        .setOnClickListener(PdpClickListener(fragment, 9))
                                    fragment.bestPriceTooltip!!.setBackgroundDrawable(
                                        ResourcesCompat.getDrawable(
                                            fragment.context!!.getResources(),
                                            R.drawable.background_dummy_transparent,
                                            null,
                                        ),
                                    )
                                    val txtBestPrice = productInfo.txtBestPrice
                                    // The popup appears under the best price text only when that
                                    // text is visible in the scroll view within 10 dp; otherwise
                                    // it is built but not shown.
                                    if (ProductDescriptionFragment.isViewVisibleInScroll(
                                            fragment.scrollView,
                                            txtBestPrice,
                                            AppUtils.dpToPx(10),
                                        )
                                    ) {
                                        fragment.bestPriceTooltip!!.showAsDropDown(
                                            productInfo.txtBestPrice,
                                        )
                                    }
                                }
                            }
                            // With EMI off and the product not eligible, the tag gets a 0 bottom
                            // margin if the stock message is shown and 24 dp otherwise; with EMI
                            // on, its margins stay as they were.
                            if (!ProductDescriptionFragment.isEmiEnabled && !fragment.isEmiEligible &&
                                productInfo.tvStockMsg.isShown()
                            ) {
                                fragment.setViewMargins(
                                    productInfo.bestPriceTag,
                                    AppUtils.dpToPx(16),
                                    AppUtils.dpToPx(8),
                                    AppUtils.dpToPx(16),
                                    0,
                                )
                            } else if (!ProductDescriptionFragment.isEmiEnabled && !fragment.isEmiEligible) {
                                fragment.setViewMargins(
                                    productInfo.bestPriceTag,
                                    AppUtils.dpToPx(16),
                                    AppUtils.dpToPx(8),
                                    AppUtils.dpToPx(16),
                                    AppUtils.dpToPx(24),
                                )
                            }
                            // The second price view always ends up with the same 16 dp margins,
                            // and the branch returns so the hide calls below do not run.
                            fragment.setViewMargins(
                                productInfo.priceView2,
                                AppUtils.dpToPx(16),
                                AppUtils.dpToPx(16),
                                AppUtils.dpToPx(16),
                                0,
                            )
                            return
                        }
                        // Reached only with an empty best price message, and hides both views.
                        fragment.binding.priceBlock.bestPriceTag.visibility = View.GONE
                        fragment.binding.bestPriceWidget.visibility = View.GONE
                    }
                }
            }

            // Hands CleverTap display units to the native display helper, but only when that
            // helper exists and the activity is not finishing.
            17 -> {
                val list = value as ArrayList<*>?
                if (fragment.nativeDisplay != null && fragment.activity != null && !fragment.activity!!.isFinishing()) {
                    @Suppress("UNCHECKED_CAST")
                    fragment.nativeDisplay.showDisplayUnit(
                        fragment.activity as AppCompatActivity?,
                        list as ArrayList<com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit>?,
                        fragment.getAnalyticsPage(),
                    )
                }
            }

            // Updates the overlay buttons for the media type now shown; an event already handled
            // returns at once.
            18 -> {
                val event = value as Event<*>
                if (event.hasBeenHandled) {
                    return
                }
                val mediaType = event.content
                val similarVisibility: Int
                // View similar is shown only when it is enabled and the media is not a video.
                if (fragment.isViewSimilarEnabled) {
                    event.hasBeenHandled = true
                    similarVisibility = if (Media.MediaType.Video !== mediaType) View.VISIBLE else View.GONE
                } else {
                    similarVisibility = View.GONE
                }
                fragment.viewSimilar.visibility = similarVisibility
                val isWishListOpen: Boolean
                // The wishlist button shows only with price reveal enabled and non-video media.
                if (fragment.isPriceRevealEnabled) {
                    event.hasBeenHandled = true
                    isWishListOpen = Media.MediaType.Video !== mediaType
                } else {
                    isWishListOpen = false
                }
                fragment.flWishlist.visibility = if (isWishListOpen) View.VISIBLE else View.GONE
                // With price reveal, the revamped wishlist icon and the view-similar control also
                // hide for video.
                if (fragment.isPriceRevealEnabled) {
                    event.hasBeenHandled = true
                    fragment.imgWishListRevamp.visibility =
                        if (Media.MediaType.Video !== mediaType) View.VISIBLE else View.GONE
                    val showViewSimilar: Boolean
                    if (fragment.isViewSimilarEnabled) {
                        event.hasBeenHandled = true
                        showViewSimilar = Media.MediaType.Video !== mediaType
                    } else {
                        showViewSimilar = false
                    }
                    // The event is marked handled only inside an enabled branch, so with both
                    // features off it stays unhandled and can be delivered again.
                    fragment.setViewSimilarVisible(showViewSimilar)
                }
            }

            // Sends Mixpanel video progress events.
            19 -> {
                val event = value as Event<*>
                if (!event.hasBeenHandled) {
                    val action = event.getContentIfNotHandled() as String?
                    if (fragment.pageData == null || TextUtils.isEmpty(action)) {
                        // The event is consumed before this check, so a missing page data or an
                        // empty action drops it for good.
                        return
                    }
                    // "start", "mid" and "end" map to video_viewed, video_halfway_watched and
                    // video_completed; any other action sends nothing.
                    when (action) {
                        "end" -> {
                            val data = fragment.pageData
                            val pageType = fragment.getAnalyticsPage()
                            if (data != null) {
                                val properties = JSONObject()
                                // Each event carries the interaction location and the site
                                // navigation pair, or the unknown-navigation marker when the
                                // navigation is empty.
                                properties.put("interaction_location", MixpanelEvents.getPageLocationName(pageType))
                                if (!data.siteNavigation.isNullOrEmpty()) {
                                    properties.put("site_navigation", data.siteNavigation)
                                    properties.put("site_sub_navigation", data.siteSubNavigation)
                                } else {
                                    MixpanelEvents.setUnknownSiteNavigation(properties)
                                }
                                MixpanelEvents.addProductEventProperties(data, "video_completed", properties)
                            }
                        }

                        "mid" -> {
                            val data = fragment.pageData
                            val pageType = fragment.getAnalyticsPage()
                            if (data != null) {
                                val properties = JSONObject()
                                properties.put("interaction_location", MixpanelEvents.getPageLocationName(pageType))
                                if (!data.siteNavigation.isNullOrEmpty()) {
                                    properties.put("site_navigation", data.siteNavigation)
                                    properties.put("site_sub_navigation", data.siteSubNavigation)
                                } else {
                                    MixpanelEvents.setUnknownSiteNavigation(properties)
                                }
                                MixpanelEvents.addProductEventProperties(data, "video_halfway_watched", properties)
                            }
                        }

                        "start" -> {
                            val data = fragment.pageData
                            val pageType = fragment.getAnalyticsPage()
                            if (data != null) {
                                val properties = JSONObject()
                                properties.put("interaction_location", MixpanelEvents.getPageLocationName(pageType))
                                if (!data.siteNavigation.isNullOrEmpty()) {
                                    properties.put("site_navigation", data.siteNavigation)
                                    properties.put("site_sub_navigation", data.siteSubNavigation)
                                } else {
                                    MixpanelEvents.setUnknownSiteNavigation(properties)
                                }
                                MixpanelEvents.addProductEventProperties(data, "video_viewed", properties)
                            }
                        }
                    }
                }
            }

            // Counts down pending related-product requests and never goes below 0.
            20 -> {
                fragment.pendingRequestCount--
                if (fragment.pendingRequestCount < 0) {
                    fragment.pendingRequestCount = 0
                }
                // For example, a count of 2 drops to 1 and nothing is redrawn; a count of 1 drops
                // to 0 and the horizontal lists are refreshed, provided they have items.
                val similarAdapter = fragment.relatedProductsAdapterOrNull
                // The similar list is redrawn only when it has items and no request is still
                // pending.
                if (similarAdapter != null && similarAdapter.getItemCount() > 0 && fragment.pendingRequestCount <= 0) {
                    similarAdapter.refreshHorizontalLists()
                }
            }

            // Shows the create-look coachmark for a true event. A new popup replaces
            // coachmarkPopup each time, it closes on outside touch, and its close button goes to
            // PdpClickListener kind 4.
            21 -> {
                val called = value as Event<*>?
                if (called != null && called.getContentIfNotHandled() == true && fragment.context != null) {
                    fragment.coachmarkPopup =
                        PopupWindow(fragment.context)
                    val view = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.layout_coachmark, null)
                    fragment.coachmarkPopup!!.setContentView(view)
                    fragment.coachmarkPopup!!.setOutsideTouchable(true)
                    fragment.coachmarkPopup!!.setElevation(AppUtils.dpToPx(40).toFloat())
                    fragment.coachmarkPopup!!.getContentView()
                        .findViewById<View>(R.id.img_close)
                        .setOnClickListener(PdpClickListener(fragment, 4))
                    fragment.coachmarkPopup!!.setBackgroundDrawable(
                        ResourcesCompat.getDrawable(
                            fragment.context!!.getResources(),
                            R.drawable.background_dummy_transparent,
                            null,
                        ),
                    )
                    val popup = fragment.coachmarkPopup
                    val createLookView = fragment.createLookView
                    // measure(0, 0) uses UNSPECIFIED for both sides, so each view reports its
                    // natural size without being laid out.
                    createLookView.measure(0, 0)
                    val height = createLookView.measuredHeight / 2
                    view.measure(0, 0)
                    // The negative offset lifts the popup above the anchor. For example, a 120 px
                    // popup and an 80 px anchor give -(120 + 40 + 42) = -202 px.
                    popup!!.showAsDropDown(
                        createLookView,
                        0,
                        -(view.measuredHeight + height + 42),
                    )
                }
            }

            // A true event posts FragmentDelayedAction kind 4 200 ms later on the calling thread's
            // looper; any other value does nothing.
            22 -> {
                val v = value as Event<*>?
                if (v != null && v.getContentIfNotHandled() == true) {
                    Handler().postDelayed(FragmentDelayedAction(fragment, 4), 200L)
                }
            }

            // Turns on the NEW tag in the EDD view's policy list for a true event; the list's
            // adapter must be an EcommPolicyAdapter, or the cast throws.
            23 -> {
                val data = value as Event<*>
                val showPdpFloatingTag = data.getContentIfNotHandled() as Boolean?
                if (showPdpFloatingTag != null && showPdpFloatingTag) {
                    val policyAdapter = fragment.eddView.binding.policiesList.adapter as EcommPolicyAdapter
                    policyAdapter.showNewTag = true
                    policyAdapter.notifyDataSetChanged()
                }
            }

            // Ends the create-look load: the look title is hidden when the feature is off, and the
            // loading flag is cleared in every case.
            24 -> {
                if (!fragment.isCreateLookEnabled()) {
                    val txtCreateLook = fragment.txtLookTitle
                    txtCreateLook?.visibility = View.GONE
                }
                fragment.isCreateLookLoading = false
            }

            // Page load state: LOADING shows the loading view, LOADING_FAILED reports the error
            // and stops the page load trace, and any other state, null included, completes.
            25 -> {
                val event = value as LoadingState?
                if (event == LoadingState.LOADING) {
                    fragment.showLoading()
                } else if (event == LoadingState.LOADING_FAILED) {
                    fragment.onApiError(event.getError())
                    BaseNdsFragment.stopTrace(fragment.pageLoadTrace)
                } else {
                    fragment.onComplete()
                }
            }

            // Splits the related widgets into the create-look widget or the similar-products
            // widget, then binds what remains to the related lists.
            26 -> {
                val widgets = value as MutableList<*>
                val config = RemoteConfigs.getPdpConfig()
                val createLookMedia = fragment.fullImageMedia
                var showViewSimilar = true
                val hasCreateLook: Boolean
                // Create look needs the full-image media, the config and the feature flag. The
                // first create-look widget is stored and removed from the list, and the loop stops
                // right after removing it, so the indices stay valid.
                if (createLookMedia != null && config != null && config.isCreateLookFeatureEnabled) {
                    for (index in 0 until widgets.size) {
                        if ((widgets[index] as NamedProductList).isCreateLookWidget()) {
                            fragment.namedProductList2 = widgets[index] as NamedProductList
                            widgets.removeAt(index)
                            break
                        }
                    }
                    // When no create-look widget is found this time, one stored by an earlier
                    // delivery still counts.
                    val createLookWidget = fragment.namedProductList2
                    // A stored widget with categories marks the full-image media and redraws only
                    // its indicator item, at the position held in the pair's first value.
                    if (createLookWidget != null && createLookWidget.categories.size != 0) {
                        (fragment.fullImageMedia!!.second as Media).isFullImage = true
                        val imageViewer = fragment.imageViewer
                        val mediaPosition = fragment.fullImageMedia!!.first as Int
                        imageViewer.getMediaIndicator().adapter.notifyItemChanged(mediaPosition)
                        hasCreateLook = true
                    } else {
                        hasCreateLook = false
                    }
                } else {
                    hasCreateLook = false
                }
                // Without create look, the first widget that matches the similar text is looked
                // for; similarWidgetIndex is -1 when none matches.
                if (!hasCreateLook) {
                    fragment.similarWidgetIndex = -1
                    var index = 0
                    // The match text is the config's view-similar widget text, or "similar" when
                    // that is empty, lowercased with the default locale; null widgets are skipped.
                    while (index < widgets.size) {
                        val widget = widgets[index] as NamedProductList?
                        if (widget == null || !widget.isSimilarProductsWidget(
                                (
                                    if (RemoteConfigs.getPdpConfig() != null &&
                                        RemoteConfigs.getPdpConfig().viewSimilar != null &&
                                        !TextUtils.isEmpty(RemoteConfigs.getPdpConfig().viewSimilar.widgetText)
                                    ) {
                                        RemoteConfigs.getPdpConfig().viewSimilar.widgetText
                                    } else {
                                        "similar"
                                    }
                                    ).lowercase(Locale.getDefault()),
                            )
                        ) {
                            index++
                            continue
                        }
                        fragment.similarWidgetIndex = index
                        // View similar is on unless the config has a view-similar section that is
                        // disabled.
                        if (RemoteConfigs.getPdpConfig() != null && RemoteConfigs.getPdpConfig().viewSimilar != null &&
                            !RemoteConfigs.getPdpConfig().viewSimilar.isEnabled
                        ) {
                            showViewSimilar = false
                        }
                        fragment.isViewSimilarEnabled = showViewSimilar
                        fragment.viewSimilar.visibility = if (showViewSimilar) View.VISIBLE else View.GONE
                        fragment.setViewSimilarVisible(fragment.isViewSimilarEnabled)
                        if (fragment.isViewSimilarEnabled) {
                            fragment.pdpFeatureList.add("viewSimilarBtn")
                        }
                        // The view-similar label stays visible only when the similar animation is
                        // on.
                        if (fragment.txtViewSimilar.visibility == View.VISIBLE) {
                            fragment.txtViewSimilar.visibility =
                                if (!fragment.isSimilarAnimated) View.GONE else View.VISIBLE
                        }
                        // With the animation on and price reveal off, the scroll click runnable is
                        // re-posted 1500 ms later, after any earlier pending copy is removed, so
                        // only one is ever waiting.
                        if (fragment.isSimilarAnimated && !fragment.isPriceRevealEnabled) {
                            val handler = fragment.uiHandler
                            val runnable = fragment.scrollClickHandler
                            handler.removeCallbacks(runnable)
                            handler.postDelayed(runnable, 1500L)
                        }
                        break
                    }
                    // When the config puts similar items in a bottom drawer, the matched widget is
                    // kept as similarProducts, provided its index is still inside the list.
                    if (config != null && config.showSimilarItemsInBottomDrawer() && fragment.similarWidgetIndex != -1) {
                        val size = widgets.size
                        val widgetIndex = fragment.similarWidgetIndex
                        if (size > widgetIndex) {
                            fragment.similarProducts = widgets[widgetIndex] as NamedProductList?
                        }
                    }
                    fragment.createLookView.visibility = View.GONE
                } else if (fragment.fullImageMedia != null) {
                    // With create look, view similar is hidden and the look view shows "Shop the
                    // look" with the full-image media's picture.
                    fragment.viewSimilar.visibility = View.GONE
                    fragment.setViewSimilarVisible(false)
                    fragment.createLookView.visibility = View.VISIBLE
                    fragment.txtLookTitle.text = "Shop the look"
                    // The pending coachmark flag is passed on and then cleared, so only the first
                    // time a look shows can ask for the coachmark.
                    fragment.getCtlViewModel()!!.showCoachmark(ProductDescriptionFragment.coachmarkPending)
                    if (ProductDescriptionFragment.coachmarkPending) {
                        ProductDescriptionFragment.coachmarkPending = false
                    }
                    if (fragment.fullImageMedia != null) {
                        (ImageLoaderHolder.getImageLoader() as GlideImageLoader)
                            .loadSimple(
                                fragment.imgLook,
                                (fragment.fullImageMedia!!.second as Media).getImageUrl(),
                            )
                    }
                }
                // Whatever remains in the list, without a removed create-look widget, goes to the
                // related lists.
                fragment.updateRelatedProducts(widgets as List<NamedProductList>)
                // With price reveal and a loaded session count, the wishlist tooltip flow is
                // attached through TypedObserver kind 27, replacing the source added by the
                // previous delivery.
                if (fragment.isPriceRevealEnabled) {
                    val tagViewModel = fragment.pdpViewModelHolder!!
                    val context = fragment.requireContext()
                    if (SessionCountStore.sessionCountLoaded) {
                        val data = SessionCountStore(context).context.pdpWishlistTooltipDataStore.data
                        wishlistTooltipSource?.let { tagViewModel.liveData.removeSource(it) }
                        val source = FlowableSessionCountFlow(data).asLiveData()
                        wishlistTooltipSource = source
                        tagViewModel.liveData.addSource(
                            source,
                            TypedObserver(tagViewModel, 27),
                        )
                    }
                }
            }

            // Related product loading: LOADING shows the small spinner, any state other than
            // LOADING and LOADING_FAILED hides it, and LOADING_FAILED clears the related lists
            // through updateRelatedProducts(null) without touching the spinner.
            27 -> {
                val loadingState = value as LoadingState?
                if (loadingState == LoadingState.LOADING) {
                    fragment.smallProgressBar.visibility = View.VISIBLE
                } else if (loadingState == LoadingState.LOADING_FAILED) {
                    fragment.updateRelatedProducts(null)
                } else {
                    fragment.smallProgressBar.visibility = View.GONE
                }
            }

            // LOADING shows the loader and LOADING_COMPLETE completes; any other state completes
            // and shows its error message as a long toast.
            28 -> {
                val loadingState = value as LoadingState?
                if (loadingState == LoadingState.LOADING) {
                    fragment.baseView.showLoader()
                } else if (loadingState == LoadingState.LOADING_COMPLETE) {
                    fragment.onComplete()
                } else {
                    fragment.onComplete()
                    // The error message is shown only when it is non-empty.
                    val msg = loadingState!!.getError().message
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(fragment.context, msg, Toast.LENGTH_LONG).show()
                    }
                }
            }

            else -> {
                // Kind 29: the EMI options arrived (EMI click -> getEmiOptions); the sheet reads them
                // from the activity's ProductViewModel.
                EmiOptionsBottomSheetFragment()
                    .show(fragment.parentFragmentManager, null)
            }
        }
    }
}
