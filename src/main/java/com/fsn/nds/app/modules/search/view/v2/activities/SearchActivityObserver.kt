/*
 * Reacts to LiveData updates for SearchActivity with one Observer class, choosing its behaviour by
 * the type number given at construction. Each number expects its own payload: an event carrying a
 * product list, one search component, a component list, an autosuggest list, a loading-state
 * event, a query/response pair event, a store event, or a page-type/store pair event. The payload
 * is cast unchecked according to that number, so the type must match the LiveData it observes or
 * the cast fails. Branches update the activity's adapters and views, send tracking, start screens
 * or swap the landing fragment.
 */
package com.fsn.nds.app.modules.search.view.v2.activities

import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker
import com.fsn.nds.app.analytics.tracker.provider.common.Tracker2
import com.fsn.nds.app.analytics.tracker.retina.models.RetinaSearchInputSuggestionPojo
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionInvoker0
import com.fsn.nds.app.modules.home.widgets.HomeFragment
import com.fsn.nds.app.modules.imageSearch.CoachMarkPopup
import com.fsn.nds.app.modules.imageSearch.OnDismissAction
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.orders.OrderActionRunnable
import com.fsn.nds.app.modules.search.model.SearchComponent
import com.fsn.nds.app.modules.search.view.fragments.SearchLandingFragment
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.AppConfig
import com.fsn.nds.app.objects.Store
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.routes.ScreenRouter
import com.fsn.nds.app.utils.ErrorSnackbarUtils
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import com.evleno.tracker.retina.analytics.RetinaSDKEventName

class SearchActivityObserver(val activity: SearchActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when (type) {


            // Type 0: if the event is present and not yet handled, builds an image-search
            // coach-mark popup and schedules it.
            0 -> {
                val event = any as Event<ProductListResponse>?
                if (event != null && !event.isHandled) {
                    // The config only collects values, which are then copied by hand onto the
                    // popup's binding below.
                    val config = CoachMarkPopup.CoachMarkConfig(activity).apply {
                        title =  activity.getString(R.string.image_search)
                        icon = R.drawable.ic_camera_24
                        gravity = Gravity.TOP or Gravity.END
                        message = activity.getString(R.string.discover_and_find_similar_products_via_images)
                        dismissable = true
                        anchorId = -1
                        ctaText = (activity.getString(R.string.try_now))
                        onCallToAction = CartActionInvoker0(activity, 1)
                    }
                    val popup = CoachMarkPopup(config.context)
                    val binding = popup.binding
                    binding.tvTitle.text = config.title
                    binding.tvDescription.text = config.message
                    binding.btnCta.text = config.ctaText
                    binding.ivIcon.setImageResource(config.icon)
                    // The call-to-action runs the configured callback first and then dismisses the
                    // popup.
                    binding.btnCta.setOnClickListener {
                        config.onCallToAction?.invoke()
                        popup.dismiss()
                    }
                    binding.btnClose.setOnClickListener { popup.dismiss() }
                    popup.setOnDismissListener(OnDismissAction(null, 0))
                    // The container's layout params are cast to FrameLayout.LayoutParams so the
                    // config gravity (top and end) can place the card.
                    val layoutParams = binding.container.layoutParams as FrameLayout.LayoutParams
                    layoutParams.gravity = config.gravity
                    binding.container.layoutParams = layoutParams
                    popup.setOutsideTouchable(config.dismissable)
                    binding.ivIcon.setColorFilter(config.anchorId)
                    popup.setBackgroundDrawable(
                            ResourcesCompat.getDrawable(activity.resources, R.drawable.background_dummy, null)
                    )
                    // The show runnable is posted with zero delay, so it runs on a later pass of
                    // the card view's message queue. The second runnable is kept in
                    // activity.ordersFragment and posted 3000 ms later.
                    val showPopup = DispatchRunnable(6, activity, popup)
                    activity.ordersFragment = OrderActionRunnable(popup, 9)
                    activity.searchCardView.postDelayed(
                            showPopup,
                            0
                    )
                    activity.searchCardView.postDelayed(
                            activity.ordersFragment,
                            3000
                    )
                }
            }
            1 -> {
                // Type 1: a single component; a null payload changes nothing.
                val searchComponent = any as SearchComponent?

                if (searchComponent == null) {
                    return
                }
                // In store-based search, a match is found by case-insensitive title anywhere in
                // the list; insert acts on position 0, while replace and remove act on the match.
                if (activity.isStoreBasedSearch) {
                    val dstComponent = activity.componentAdapter
                    if (dstComponent.items == null) {
                        dstComponent.items = ArrayList<SearchComponent>()
                    }
                    // Null items count as zero, so such a component can only remove an existing
                    // match.
                    val itemCount: Int = searchComponent.items?.size ?: 0
                    // For example, an incoming "Offers" matches an existing "offers".
                    val matchIndex = dstComponent.items.indexOfFirst {
                        it.title.equals(searchComponent.title, ignoreCase = true)
                    }
                    val exists = matchIndex >= 0
                    // New with items is inserted at the top; existing with items replaces the match;
                    // existing with no items removes the match; new with no items changes nothing.
                    if (!exists && itemCount > 0) {
                        dstComponent.items.add(0, searchComponent)
                        dstComponent.notifyItemInserted(0)
                    } else if (exists && itemCount > 0) {
                        dstComponent.items.removeAt(matchIndex)
                        dstComponent.items.add(matchIndex, searchComponent)
                        dstComponent.notifyItemChanged(matchIndex)
                    } else if (exists) {
                        dstComponent.items.removeAt(matchIndex)
                        dstComponent.notifyItemRemoved(matchIndex)
                    }
                    // Scrolling to the top and hiding the divider happen after every store-based
                    // update, even when nothing changed.
                    activity.rComponentList.scrollToPosition(0)
                    activity.divider.visibility = View.GONE
                    return
                }

                val dstComponent = activity.componentAdapter
                if (dstComponent.items == null) {
                    dstComponent.items = ArrayList<SearchComponent>()
                }
                // Math.min(0, size) is 0 for any size, so outside store-based search each
                // component is always inserted at the top.
                val position = Math.min(0, dstComponent.items.size)
                dstComponent.items.add(position, searchComponent)
                dstComponent.notifyItemInserted(position)
            }
            2 -> {
                // Type 2: a list of components; a null or empty list changes nothing.
                val searchComponents = any as MutableList<SearchComponent>?
                if (searchComponents.isNullOrEmpty()) {
                    return
                }
                if (activity.isStoreBasedSearch) {
                    val dstComponent = activity.componentAdapter
                    if (dstComponent.items == null) {
                        dstComponent.items = ArrayList<SearchComponent>()
                    }

                    // A leading item of componentType 1 is kept at the head of the incoming list,
                    // which then becomes the adapter's list. For example, existing [A(type 1), B]
                    // plus incoming [C, D] gives [A, C, D].
                    if (dstComponent.items.size > 0 && dstComponent.items[0].componentType == 1) {
                        searchComponents.add(0, dstComponent.items[0])
                    }
                    dstComponent.items = searchComponents
                    // The whole list is reported changed, since its size may differ.
                    dstComponent.notifyDataSetChanged()
                    return
                }

                //append to adapter
                val dstComponent = activity.componentAdapter
                if (dstComponent.items == null) {
                    dstComponent.items = ArrayList<SearchComponent>()
                }
                // Inserts at 0 into an empty list, else after the first item. For example,
                // existing [A, B] plus incoming [C, D] gives [A, C, D, B].
                val position = Math.min(1, dstComponent.items.size)
                dstComponent.items.addAll(position, searchComponents)
                dstComponent.notifyItemRangeInserted(position, searchComponents.size)
            }
            3 -> {
                // Type 3: autosuggest results for the current query.
                val autoSuggestList = any as List<SearchComponent>?
                if (autoSuggestList.isNullOrEmpty()) {
                    // With no suggestions the divider is always hidden. The empty-suggestions
                    // layout replaces the list only when the search bar has text, and store-based
                    // search also shows emptySearchMessage as the subtitle.
                    activity.divider.visibility = View.GONE
                    if (activity.isStoreBasedSearch) {
                        if (activity.isSearchBarEmpty().not()) {
                            activity.txtSubTitle.text = activity.emptySearchMessage
                            activity.txtSubTitle.visibility =  View.VISIBLE
                            activity.txtTitle.visibility = View.GONE
                            activity.layoutEmptySuggestions.visibility = View.VISIBLE
                            activity.rComponentList.visibility = View.GONE
                        }

                    } else {
                        if (activity.isSearchBarEmpty().not()) {
                            activity.txtTitle.visibility = View.GONE
                            activity.txtSubTitle.visibility = View.GONE
                            activity.layoutEmptySuggestions.visibility = View.VISIBLE
                            activity.rComponentList.visibility = View.GONE
                        }

                    }
                } else if (activity.isSearchBarEmpty().not()) {
                    activity.rComponentList.visibility = View.VISIBLE
                    activity.layoutEmptySuggestions.visibility = View.GONE

                    val query = activity.searchView.getSearchTerm()
                    val suggestionAdapter = activity.suggestionAdapter
                    // The adapter takes the list as java.util.ArrayList, so the payload must be
                    // one.
                    suggestionAdapter.suggestions = autoSuggestList as java.util.ArrayList<SearchComponent>
                    suggestionAdapter.searchQuery = query
                    suggestionAdapter.notifyDataSetChanged()

                    // searchSource is set before the tracking data is built, because
                    // pageSearchTerm reads it.
                    activity.searchSource = query
                    activity.impressions = autoSuggestList
                    val data = RetinaSearchInputSuggestionPojo()
                    data.autoSuggestList = (autoSuggestList)
                    data.pageType = (activity.pageName)
                    // The page name reuses the page type value.
                    data.pageName = (data.pageType)
                    data.pageSearchTerm =  activity.searchSource
                    data.eventName = RetinaSDKEventName.search_autosuggest_load.name
                    val tracker: Tracker2? = TrackerProvider.getTracker()
                    // The autosuggest load event is sent only when the provider returns a tracker,
                    // which is cast to CommonAnalyticsTracker.
                    tracker?.let { (it as CommonAnalyticsTracker).trackSearchInputSuggestion(data) }
                }
            }
            4 -> {
                // Type 4: a loading state, acted on only if the event yields content.
                val searchComponents = any as Event<LoadingState?>
                val loadingState = searchComponents.contentIfNotHandled
                if (loadingState != null) {
                    when (loadingState) {
                        LoadingState.LOADING -> {
                            // The keyboard is hidden when loading starts so it does not cover the
                            // loader.
                            AppUtils.hideSoftInput(activity)
                            activity.loader.visibility = View.VISIBLE
                        }
                        LoadingState.LOADING_COMPLETE -> activity.loader.visibility = View.GONE
                        LoadingState.LOADING_FAILED -> {
                            activity.loader.visibility = View.GONE
                            // ensureNonNull supplies an ApiError for the snackbar even when the
                            // state carries none.
                            ErrorSnackbarUtils.ErrorSnackbarHelper.showError(activity.parentLayout, ApiError.ensureNonNull(loadingState.error))
                        }
                        else -> {}
                    }
                }
            }
            5 -> {
                // Type 5: the query and product list returned for a submitted search.
                val event: Event<Pair<String?, ProductListResponse?>?>? = any as Event<Pair<String?, ProductListResponse?>?>
                val response = event?.contentIfNotHandled
                var query: String? = null
                var productListResponse: ProductListResponse? = null
                if (response != null) {
                    query = response.first
                    productListResponse = response.second
                }
                // A consumed event or a missing response stops here, before any navigation.
                if (productListResponse == null) {
                    return
                }

                // A null query falls back to the text currently in the search view.
                if (query == null) {
                    query = activity.searchView.getSearchTerm()
                }
                // Without existing tracking data, the search is recorded as a manual search.
                var trackingData = activity.searchTrackingData
                if (trackingData == null) {
                    trackingData = activity.buildAnalyticsData().apply { searchMethod = SearchAnalyticsData.SearchMethod.ManualSearch }
                }

                // A redirect page gets the query as its suggestion word, is marked as a
                // redirection and is routed; the activity is not cleared in this branch.
                if (productListResponse.redirectPage != null) {
                    trackingData.redirectQuery =  (productListResponse.queryExpansionType)
                    productListResponse.redirectPage.setSuggestionWord(query)
                    productListResponse.redirectPage.setIsRedirection()

                    activity.routeSuggestion(
                            productListResponse.redirectPage,
                            SearchAnalyticsData.SearchMethod.ManualSearch,
                            null,
                            trackingData
                    )
                } else {
                    val appConfig = AppConfig.get()
                    // The ad-platform empty screen is used only when there are no products, ad
                    // data exists, the app config is loaded and the feature is enabled for
                    // "search"; otherwise the results screen opens even for zero products.
                    val showEmptyState = (productListResponse.products == null || productListResponse.products.size == 0) && productListResponse.firstAdPlatformData != null && appConfig != null && appConfig.isAdPlatformEmptyStateEnabled("search")
                    if (showEmptyState) {
                        val emptyStateData = productListResponse.firstAdPlatformData.toEmptyState(query)
                        val previousPage = PageType.Search
                        val intent = AppScreen.EmptyScreen.getIntent(activity)
                        // A missing page type in the empty-state data becomes an empty string.
                        val bundle = HomeFragment.createPageTypeBundle(emptyStateData.pageType ?: "")
                        bundle.putParcelable("bundle_empty_state_data", emptyStateData)
                        activity.startActivity(
                                intent.putExtras(bundle).putExtras(NdsBaseActivity.addPreviousPage(previousPage))
                        )
                    } else {
                        activity.startActivity(
                                ScreenRouter.createManualSearchResultsIntent(
                                        activity,
                                        query,
                                        trackingData,
                                        null,
                                        PageType.Search
                                )
                        )
                    }
                    // Reached after either screen has been started, never for a redirect.
                    activity.clearOrFinish()
                }
            }
            // Type 6: applies a newly chosen store, passing false as the second argument.
            6 -> {
                val event = any as Event<Store?>

                val data = event.contentIfNotHandled
                data?.let {
                    activity.selectStore(it, false)
                }
            }
            else -> {
                // Any other type: replaces the fragment in fcv_search_dn with a new
                // SearchLandingFragment built from the page type and store pair.
                val event: Event<Pair<String, String>>? = any as Event<Pair<String, String>>

                event?.contentIfNotHandled?.let {
                    activity.supportFragmentManager.beginTransaction()
                            .replace(
                                    R.id.fcv_search_dn,
                                    SearchLandingFragment().apply {
                                        // These keys must match the ones
                                        // SearchLandingFragment.onCreate reads, or it falls back
                                        // to its defaults.
                                        arguments = Bundle().apply {
                                            putString("PAGE_TYPE", it.first)
                                            putString("selected_store", it.second)
                                        }
                                    },
                                    "search_landing_fragment"
                            ).commit()
                }
            }
        }
    }
}
