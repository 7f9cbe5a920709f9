/*
 * Adapts one LiveData Observer to many screens: the integer type picks a branch in onChanged, and
 * that branch casts both target and the emitted value to the classes it expects and then updates
 * that target. Values 0 to 27 each have their own branch, and every other value falls to the final
 * card OTP branch. A type paired with the wrong target or value class throws ClassCastException on
 * the first emission, not when the observer is built. The observer keeps no state beyond target
 * and type, so all effects happen on the target objects.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.ProductListData
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.home.widgets.WidgetSubAdapter
import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment
import com.fsn.nds.app.modules.plp.WishListMenuActivity
import com.fsn.nds.app.modules.plp.bulk.CustomProductListFragment
import com.fsn.nds.app.modules.rateAndReview.fragments.HomepageNudgeReviewFragment
import com.fsn.nds.app.modules.rateAndReview.fragments.MyAccountsReviewFragment
import com.fsn.nds.app.modules.rateAndReview.ReviewSubmitFragment
import com.fsn.nds.app.modules.search.model.SearchComponent
import com.fsn.nds.app.objects.SearchSuggestion
import com.fsn.nds.app.modules.search.view.widget.SearchCardComponent
import com.fsn.nds.app.modules.wishlist.v2.viewmodel.WishlistV2ViewModel
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.CustomerGluCampaignData
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.objects.State
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.objects.local.room.notifications.NotificationsViewModel
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.deeplink.core.AFDeeplinkRouter
import com.fsn.nds.app.routes.deeplink.core.FBDeeplinkRouter
import com.fsn.nds.app.routes.deeplink.core.UriDataHandler
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.BaseNdsFragment
import com.fsn.nds.app.utils.fragments.FragmentApiCallback
import com.fsn.nds.app.utils.fragments.StaticPagesWebFragment
import com.fsn.nds.app.widgets.widget.SearchViewV2
import com.fsn.nds.AppUtils
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.navigation.container.BaseFragmentContainerActivity
import com.fsn.payments.widget_v2.CashPaymentWidgetV2
import com.fsn.payments.widget_v2.EMIPaymentWidgetV2
import com.fsn.payments.widget_v2.ZestMoneyPaymentWidgetV2
import com.fsn.rateandreview.models.ReviewImage
import com.fsn.rateandreview.paging.PagingState
import com.fsn.rateandreview.paging.ReviewDataSourceFactory
import com.fsn.rateandreview.ui.review_gallery.ReviewImageGalleryFragment
import com.evleno.ndn_sdk.view.PageScrollListener
import com.evleno.ndn_sdk.view.widgets.NdnCarouselView
import com.evleno.ndn_sdk.view.widgets.NdnCarouselViewV2
import com.evleno.ndn_sdk.view.widgets.NdnSnapToGridView
import com.evleno.ndn_sdk.server_connection.FetchResult
import `in`.pellalor.pgwrapper.domain.model.otp.CardSubmitOtpResponse
import `in`.pellalor.pgwrapper.presentation.CardOtpActivity
import org.json.JSONObject

/**
 * Observer that runs one of several callbacks, picked by [type], against [target].
 */
class DispatchingObserver(
    val target: Any,
    val type: Int,
) : Observer<Any?> {

    /**
     * Runs once per emission, with no memory of earlier values; branches that read Event content
     * through contentIfNotHandled or getContentIfNotHandled rely on the Event itself to stop
     * repeated handling.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val sheet = target as SelectSizeBottomSheet
                // A null or false value does nothing, and pageViewTracked stops a second page view
                // when loading is reported true again.
                val isLoading = t as Boolean?
                if (isLoading == true && !sheet.pageViewTracked) {
                    sheet.sendPageViewAnalytics()
                }
            }
            1 -> {
                val fragment = target as ProductMediaFragment
                val animationStartedEvent = t as Event<*>
                // Playback changes only for a video whose playback has started; the video keeps
                // playing only when wasPlaying is set and the event carries a non-null Boolean
                // that is true, and in every other case it is set to not playing.
                if (fragment.isVideo() && fragment.videoStarted) {
                    val isVisible: Boolean
                    if (fragment.wasPlaying) {
                        animationStartedEvent.isHandled = true
                        val content = animationStartedEvent.content
                        if (content != null) {
                            animationStartedEvent.isHandled = true
                            isVisible = content as Boolean
                        } else {
                            isVisible = false
                        }
                    } else {
                        isVisible = false
                    }
                    fragment.setVideoPlaying(isVisible)
                }
            }
            2 -> {
                // The cast checks the value's class, but the number is never read; any change
                // simply rebuilds the options menu.
                t as Int?
                (target as WishListMenuActivity).invalidateOptionsMenu()
            }
            3 -> {
                val fragment = target as CustomProductListFragment
                val productsState = t as State<*>?
                val appIrisEventsObserver = FragmentApiCallback(fragment, false)
                when (productsState) {
                    is State.Loading -> fragment.showLoading()
                    is State.Error -> fragment.onApiError(ApiError(productsState.exception))
                    is State.Result<*> -> {
                        fragment.onComplete()
                        // The count includes tip tiles, so a result of 10 entries with 2 tip tiles
                        // shows 10 in the subtitle and in plp_product_count, while the id, name,
                        // tag and badge lists carry only 8 entries.
                        val productCount = (productsState.result as List<*>).size
                        val currentTitle = fragment.input?.title
                        // The subtitle is set only when the screen input has a non-empty title;
                        // otherwise the toolbar is left as it was.
                        if (!currentTitle.isNullOrEmpty()) {
                            fragment.requireToolbarHandler().setSubtitle(fragment.getString(R.string.plp_products_count, productCount))
                        }
                        @Suppress("UNCHECKED_CAST")
                        val data = productsState.result as List<Product>
                        appIrisEventsObserver.onSuccess(data)

                        val pageTitle = fragment.input?.title ?: ""
                        val listData = ProductListData(data, "", pageTitle, false, data.size, "", "", emptyList())
                        // The cast throws if previousPageMeta holds some other PageTrackingData
                        // subtype; null goes on to the navigation helpers.
                        val previousPageMeta = fragment.previousPageMeta as PageTrackingData.PageState?
                        val properties = JSONObject()
                        val page = "customPLP:" + listData.name
                        val siteNavigation = MixpanelEvents.getSiteNavigation(previousPageMeta)
                        val siteSubNavigation = MixpanelEvents.getSiteSubNavigation(previousPageMeta)
                        properties.put("page", page)
                        properties.put("page_type", "customPLP")
                        properties.put("interaction_location", siteSubNavigation)
                        properties.put("plp_product_count", listData.itemCount)
                        val listedProducts = data
                        // The list properties are added only when the result has entries, so an
                        // empty result sends the event with no list keys but still reports
                        // product_oos_count as 0.
                        if (listedProducts.isNotEmpty()) {
                            properties.put(
                                "product_id_list",
                                MixpanelEvents.toJsonArrayOrNull(listedProducts.filter { !it.isTipTile }.map { it.id })
                            )
                            properties.put(
                                "product_id_tag_list",
                                MixpanelEvents.toJsonArrayOrNull(listedProducts.filter { !it.isTipTile }.map { product ->
                                    val tags = product.tags
                                    // Each entry joins tag titles with a pipe, so product 42
                                    // tagged Bestseller and New gives "42:Bestseller|New", and a
                                    // product with null or empty tags gives "42:no tag".
                                    val tagTitles = if (!tags.isNullOrEmpty()) tags.map { it.title } else null
                                    "${product.id}:" + TextUtils.join("|", tagTitles ?: listOf("no tag"))
                                })
                            )
                            properties.put(
                                "product_id_badge_list",
                                MixpanelEvents.toJsonArrayOrNull(listedProducts.filter { !it.isTipTile }.map { product ->
                                    "${product.id}:" + (product.newBadge?.title ?: "no badge")
                                })
                            )
                            properties.put(
                                "product_name_list",
                                MixpanelEvents.toJsonArrayOrNull(listedProducts.filter { !it.isTipTile }.map { it.subTitle })
                            )
                            // A null title becomes an empty string so entries stay aligned with
                            // product_id_list; the list is passed as null only when every product
                            // is a tip tile.
                            val brandNames = listedProducts.filter { !it.isTipTile }.map { it.title ?: "" }
                            properties.put(
                                "brand_name_list",
                                MixpanelEvents.toJsonArrayOrNull(if (brandNames.isNotEmpty()) brandNames else null)
                            )
                        }
                        // Out-of-stock products are counted after tip tiles are removed.
                        properties.put(
                            "product_oos_count",
                            listedProducts.filter { !it.isTipTile }.filter { it.isOOS }.size
                        )
                        // Navigation is sent only when non-empty. Otherwise
                        // default navigation properties are put instead.
                        if (!siteNavigation.isNullOrEmpty()) {
                            // The sub-navigation is sent here a second time under its own key,
                            // next to interaction_location, which is always set.
                            properties.put("site_navigation", siteNavigation)
                            properties.put("site_sub_navigation", siteSubNavigation)
                        } else {
                            MixpanelEvents.setUnknownSiteNavigation(properties)
                        }
                        MixpanelEvents.sendEvent("category_listing_loads", properties)
                    }
                    else -> {}
                }
            }
            4 -> {
                // Only LOADING_COMPLETE shows the success screen; every other state, and null, is
                // ignored.
                val state = t as LoadingState?
                if (state == LoadingState.LOADING_COMPLETE) {
                    (target as ReviewSubmitFragment).showSuccessScreen()
                }
            }
            5 -> {
                val state = t as LoadingState?
                if (state == LoadingState.LOADING_COMPLETE) {
                    val fragment = target as MyAccountsReviewFragment
                    val resultIntent = Intent()
                    // The reviewed product goes back to the calling activity under the key
                    // position, with result code 2345, and the host activity then closes; when the
                    // fragment is detached, nothing is returned.
                    resultIntent.putExtra("position", fragment.reviewProduct)
                    fragment.activity?.run {
                        setResult(2345, resultIntent)
                        finish()
                    }
                }
            }
            6 -> {
                val state = t as LoadingState?
                if (state == LoadingState.LOADING_COMPLETE) {
                    val reviewFragment = target as HomepageNudgeReviewFragment
                    // With more than one pending review, the remaining ones open in a new list
                    // screen; with exactly one, the success screen is shown; an empty list does
                    // nothing.
                    if (reviewFragment.reviewProductList.size > 1) {
                        val currentReviewProductId = reviewFragment.reviewProductList[reviewFragment.position].id
                        val context = reviewFragment.context
                        // Every entry whose id matches the current one is removed, so a list of
                        // ids A, B, C with position 1 passes A and C on; position must be a valid
                        // index or this throws.
                        val updatedReviewList = ArrayList(
                            reviewFragment.reviewProductList.filter { it.id != currentReviewProductId }
                        )
                        reviewFragment.startActivity(
                            AppScreen.PendingReviewListScreen.getIntent(context)
                                .putExtras(Bundle().also { it.putParcelableArrayList("review_product_list", updatedReviewList) })
                                .putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.ReviewSubmitPage))
                        )
                        // The fragment finishes only after the next screen has been started.
                        reviewFragment.finishWithResult()
                    } else if (reviewFragment.reviewProductList.size == 1) {
                        reviewFragment.showSuccessScreen()
                    }
                }
            }
            7 -> {
                val searchModel = t as SearchComponent?
                if (searchModel != null && searchModel.items != null) {
                    val adapter = target as WidgetSubAdapter
                    adapter.searchModel = searchModel
                    // Both the adapter field and its LiveData get the new model; a null model or
                    // one with null items leaves the previous data in place.
                    adapter.recentSearchesData.value = searchModel
                }
            }
            8 -> {
                t as SearchComponent
                val component = target as SearchCardComponent
                if (t.items != null && t.items.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    component.setItems(t.items as List<SearchSuggestion>)
                    // The message is shown only when the card turns visible, so later non-empty
                    // emissions update the items without showing it again.
                    if (component.visibility != View.VISIBLE) {
                        component.visibility = View.VISIBLE
                        component.showMessage(t.actionIcon, t.title, t.actionTitle)
                    }
                } else {
                    // A null or empty item list hides the card, and the next non-empty list will
                    // show the message again.
                    component.visibility = View.GONE
                }
            }
            9 -> {
                // The view model gets t.copy() rather than the emitted Event object itself.
                t as Event<List<Map<String, Any>>>
                (target as WishlistV2ViewModel).pendingItems.value = t.copy()
            }
            10 -> {
                (target as NotificationsViewModel).itemListLiveData.postValue(t as List<RouteData>)
            }
            11 -> {
                // A null result means the event was already handled or held no state, and the
                // branch returns without applying any parameters.
                val result = (t as Event<State<Map<String?, String?>>?>).contentIfNotHandled
                val unsentMap: MutableMap<String, String>
                when (result) {
                    is State.Result<*> -> {
                        unsentMap = result.result as MutableMap<String, String>
                    }
                    // Any state other than a result, such as loading or an error, still applies
                    // the params, but with an empty map.
                    null -> return
                    else -> {
                        unsentMap = HashMap<String, String>()
                    }
                }
                (target as AFDeeplinkRouter).applyDeeplinkParams(unsentMap)
            }
            12 -> {
                val returnReasonsResponse = (t as Event<State<Map<String?, String?>?>?>).contentIfNotHandled
                val fbRouter = target as FBDeeplinkRouter
                // Any non-result state, including null, closes the host activity unless it is
                // already finishing; a result with no deeplink_url key, or one whose URL does not
                // parse, leaves the activity open and does not route.
                if (returnReasonsResponse is State.Result<*>) {
                    val unsentMap = returnReasonsResponse.result as MutableMap<String, String?>?
                    if (unsentMap != null && unsentMap.containsKey("deeplink_url")) {
                        val uri = AppUtils.parseUriSafely(unsentMap.get("deeplink_url"), "af_dp")
                        if (uri != null) {
                            val ub = uri.buildUpon()
                            for (key in unsentMap.keys) {
                                if ("link" != key && "deeplink_url" != key) {
                                    ub.appendQueryParameter(key, unsentMap[key])
                                }
                            }
                            val mergedUri: Uri? = ub.build()
                            // The merged URI is written into the router's intent and route data
                            // before startRouting, which then reads that state.
                            fbRouter.intent?.setData(mergedUri)
                            if (mergedUri != null) {
                                fbRouter.routeData = UriDataHandler.buildRouteData(mergedUri)
                            }
                            fbRouter.startRouting()
                        }
                    }
                } else {
                    val activity = fbRouter.activity
                    if (activity != null && !activity.isFinishing) {
                        activity.finish()
                    }
                }
            }
            13 -> {
                val event = t as Event<LoadingState>
                val fragment = target as StaticPagesWebFragment
                val loadingState = event.contentIfNotHandled
                when (loadingState) {
                    // The base view is released when loading starts, before any URL is loaded.
                    LoadingState.LOADING -> fragment.releaseBaseView()
                    LoadingState.LOADING_COMPLETE -> {
                        if (!fragment.showCampaign) {
                            fragment.loadUrl(CustomerGluCampaignData.customerGluCampaignResponse.defaultUrl)
                        } else {
                            // With a campaign name, the first campaign whose banner name matches
                            // supplies its type as the URL; with no name, the first campaign does.
                            // An empty result in either case falls back to defaultUrl.
                            val campaignUrl = if (fragment.campaignName.isNotEmpty()) {
                                CustomerGluCampaignData.customerGluCampaignResponse.campaigns
                                    .filter { it.banner.campaignName == fragment.campaignName }
                                    .firstOrNull()?.type ?: ""
                            } else {
                                CustomerGluCampaignData.customerGluCampaignResponse.campaigns
                                    .firstOrNull()?.type ?: ""
                            }
                            fragment.loadUrl(campaignUrl.ifEmpty {
                                CustomerGluCampaignData.customerGluCampaignResponse.defaultUrl
                            })
                        }
                    }
                    LoadingState.LOADING_FAILED -> {
                        // On failure, a fragment with a view model just ends its loading state,
                        // and one without a view model shows the fallback error with the state's
                        // error.
                        if (fragment.viewModel != null) {
                            fragment.onComplete()
                        } else {
                            fragment.showFallbackError(loadingState.error)
                        }
                    }
                    else -> {}
                }
            }
            14 -> {
                val offerEvent = t as Event<*>?
                val baseFragment = target as BaseNdsFragment
                val offer = offerEvent?.getContentIfNotHandled() as Offer?
                if (offer == null || offer.isExpired) return
                val offerRunnable = baseFragment.loaderTimeoutRunnable
                // The pending runnable is removed before it is posted again, so repeated offers
                // keep only one scheduled run; if the view is null, the runnable is removed and
                // not posted.
                baseFragment.removeLoaderCallback(offerRunnable)
                val delay = offer.appearDelayInMillis
                baseFragment.view?.let {
                    // A delay of 0 or less posts the runnable to run right away; a delay of 1500
                    // ms runs it after 1.5 seconds.
                    if (delay > 0) it.postDelayed(offerRunnable, delay.toLong()) else it.post(offerRunnable)
                }
            }
            15 -> {
                // Nothing to do beyond unboxing the value.
                target as SearchViewV2
                t as Boolean
            }
            16 -> {
                // kind 16: copy of EnterCvvFragment.observeState's observer (the fragment registers its own; forwardObserveState exists nowhere); no caller builds it
            }
            17 -> {
                // Delegates to the activity's companion handler with the new amount; a null or
                // non-Double value throws at the cast.
                BaseFragmentContainerActivity.onAmountChanged(target as BaseFragmentContainerActivity, t as Double)
            }
            18 -> {
                // kind 18: copy of OneClickCreateOrderFragment's onOrderResponse observer (the fragment registers its own; handleOrderResponse exists nowhere); no caller builds it
            }
            19 -> {
                // The three wallet-check branches differ only in the widget class and its handler
                // method.
                t as NykaaWalletCheckEvent
                (target as CashPaymentWidgetV2).onNykaaWalletCheck(t)
            }
            20 -> {
                t as NykaaWalletCheckEvent
                (target as EMIPaymentWidgetV2).handleWalletCheck(t)
            }
            21 -> {
                t as NykaaWalletCheckEvent
                (target as ZestMoneyPaymentWidgetV2).onWalletCheck(t)
            }
            22 -> {
                t as PagingState<ReviewImage>
                val fragment = target as ReviewImageGalleryFragment
                // State 6 always shows the loading dialog, while states 2, 4 and 5 dismiss it only
                // if it is showing; any state is then passed on to the adapter.
                if (t.state == 6) {
                    fragment.loadingDialog.show()
                } else if (fragment.loadingDialog.isShowing) {
                    val status = t.state
                    if (status == 4 || status == 5 || status == 2) {
                        fragment.loadingDialog.dismiss()
                    }
                }
                fragment.reviewImagesAdapter.onPagingStateChanged(t)
            }
            23 -> {
                t as PagedList<Any>
                (target as ReviewDataSourceFactory<Any>).pagedApiResponse.value = PagingState(3, t)
            }
            24 -> {
                t as FetchResult
                val listener = target as PageScrollListener
                // Forwards the fetch result to the fragment held by the scroll listener.
                listener.fragment.onResponse(t)
            }
            25 -> {
                t as Long?
                val carouselView = target as NdnCarouselView
                // The next page wraps to the start: with 5 pages, current 2 gives 3 and current 4
                // gives 0; a missing adapter also gives 0.
                carouselView.selectedPosition = if (carouselView.viewPager.adapter != null && carouselView.viewPager.currentItem < carouselView.viewPager.adapter!!.itemCount - 1) {
                    carouselView.viewPager.currentItem + 1
                } else {
                    0
                }
                // The pager moves and the scroll subject emits only when the target page differs,
                // so a single-page carousel stays quiet on each tick.
                if (carouselView.selectedPosition != -1 && carouselView.viewPager.currentItem != carouselView.selectedPosition) {
                    carouselView.viewPager.currentItem = carouselView.selectedPosition
                    carouselView.scrollSubject.onNext(carouselView.selectedPosition)
                }
            }
            26 -> {
                t as Long?
                val carouselView = target as NdnCarouselViewV2
                // Same wrap-around as type 25, but this carousel always sets the page and emits,
                // even when the page does not change.
                if (carouselView.viewPager.adapter != null && carouselView.viewPager.currentItem < carouselView.viewPager.adapter!!.itemCount - 1) {
                    carouselView.currentPosition = carouselView.viewPager.currentItem + 1
                } else {
                    carouselView.currentPosition = 0
                }
                carouselView.viewPager.currentItem = carouselView.currentPosition
                carouselView.scrollSubject.onNext(carouselView.currentPosition)
            }
            27 -> {
                t as Int
                val snapToListView = target as NdnSnapToGridView
                val countText = snapToListView.countText
                if (countText != null && countText.visibility == View.VISIBLE) {
                    // The index from the value is zero-based, so 2 with 10 items shows "3 of 10";
                    // nothing is updated while the counter is hidden or null.
                    val str = "${t + 1} of ${snapToListView.itemCount}"
                    countText.text = str
                }
            }
            else -> { // 28: card OTP submission result
                t as CardSubmitOtpResponse
                val activity = target as CardOtpActivity
                // Only the exact status SUCCESS closes the activity with RESULT_OK and an empty
                // intent; any other status leaves it open.
                if (t.submitOTP.status == "SUCCESS") {
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                }
            }
        }
    }
}
