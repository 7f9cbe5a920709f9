/*
 * Acts as one callback object for a ProductListFragment, implementing many listener, RxJava and
 * impression-tracker interfaces, and forwards each callback into the fragment's state, its adapter
 * or its static helpers. The constructor's widgetPosition works as a mode: the shared methods
 * onEvent, accept, apply, onSectionIdsUpdated and onPlayStarted each switch on it, so one instance
 * is made per purpose. Most branches cast fragment.adapter to ProductListAdapter, so they assume
 * the list adapter has that type and throw ClassCastException otherwise. The sort and
 * inline-widget callbacks also build analytics payloads for Google Analytics, AppsFlyer, CleverTap
 * and Mixpanel from fragment state.
 */
package com.fsn.nds.app.modules.plp.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.fsn.nds.R
import com.fsn.nds.app.analytics.AppsFlyerTracker
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents
import com.fsn.nds.app.analytics.ImpressionTracker
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.WishlistToggleCallback
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.ProductActionListener
import com.fsn.nds.app.modules.home.widgets.NdnComponentManagerHelper
import com.fsn.nds.app.modules.home.widgets.WidgetClickHandler
import com.fsn.nds.app.modules.plp.SortOption
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.objects.Filter
import com.fsn.nds.app.objects.FilterValueWrapper
import com.fsn.nds.app.objects.Offer
import com.fsn.nds.app.objects.OfferList
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.utils.ItemEventListener
import com.fsn.nds.app.utils.dialogs.GenericInfoBottomSheetFragment
import com.fsn.nds.app.widgets.bannerview.VideoBannerContainer
import com.evleno.ndn_sdk.utility.WidgetItem
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.TreeMap
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * widgetPosition is matched against the companion constants; a value that matches none of them
 * takes each method's else branch, so every mode still has some behaviour.
 */
class ResultObserver(
    val fragment: ProductListFragment,
    val widgetPosition: Int,
) : ImpressionTracker.Mapper<Any, Any?>,
    ImpressionTracker.ImpressionConsumer<Product>,
    NdnComponentManagerHelper.InventoryIdsListener,
    ProductActionListener,
    WidgetClickHandler.ProductActionListener,
    SortOptionsFragment.OnSortOptionSelectedListener,
    WidgetClickHandler.ComponentActionListener,
    ItemEventListener<Any?>,
    PlpProductAdapter.ProductClickListener,
    VideoBannerContainer.ContainerCallback,
    ProductListAdapter.OfferClickListener,
    Predicate<Any>,
    Consumer<Any> {

    /**
     * Every branch casts item to FilterWidget.FilterOption, so any other item type throws.
     * VALUE_CHECKED toggles the option; every other mode, VALUE_DISMISS included, removes the
     * value at position.
     */
    override fun onEvent(position: Int, item: Any?) {
        when (widgetPosition) {
            VALUE_CHECKED -> {
                val value = item as FilterWidget.FilterOption
                fragment.toggleFilter(value)
            }
            VALUE_DISMISS ->{
                ProductListFragment.onFilterValueRemoved(fragment, position, item as FilterWidget.FilterOption)
            }
            else ->
                ProductListFragment.onFilterValueRemoved(fragment, position, item as FilterWidget.FilterOption)
        }
    }

    /**
     * Each branch casts o to the type its mode expects. Any mode not listed here falls to the
     * video branch and needs a Boolean.
     */
    override fun accept(o: Any?) {
        when (widgetPosition) {
            COACHMARK_VISIBLE -> {
                val isQuickFilterVisible = o as Boolean
                ProductListFragment.toggleCoachmark(fragment, isQuickFilterVisible)
            }
            POSITION_UPDATED -> {
                val positionPair = o as Pair<Int, Int>
                // getDataPosition turns the adapter position into a data index, and +1 makes it
                // 1-based. The result is capped at the total: data index 9 gives 10, but with 8
                // products in total it shows 8.
                val position = min(
                    (fragment.adapter as ProductListAdapter).getDataPosition(positionPair.second) + 1,
                    fragment.totalProductCount
                )
                // The counter stays hidden for the first six products and appears from the seventh
                // on, as "position of total".
                if (position > 6) {
                    fragment.scrollCountView.visibility = View.VISIBLE
                    val scrollCountView = fragment.scrollCountView
                    val total = fragment.totalProductCount
                    scrollCountView.findViewById<TextView>(R.id.tv_product_count).text =
                        scrollCountView.context.getString(R.string.count_of, position.toString(), total.toString())
                } else {
                    fragment.scrollCountView.visibility = View.GONE
                }
            }
            FILTER_COUNT -> {
                val result = o as Boolean
                val adapter = fragment.adapter
                // There may be no adapter yet, so the refresh is skipped rather than dereferencing
                // null.
                if (adapter != null) {
                    (adapter as ProductListAdapter).notifyDataSetChanged()
                }
            }
            FILTER_GUIDES -> {
                // Keys are list positions. TreeMap sorts them, so extraItemPositions comes out
                // ascending: keys {12, 4} give [4, 12].
                val guides = o as HashMap<Int, Filter.FilterGuides>?
                val adapter = fragment.adapter as ProductListAdapter
                if (guides != null && guides.size > 0) {
                    // The source map and the working map are separate copies, so later edits to
                    // one do not show in the other. On a null or empty payload only the working
                    // map and positions are cleared, and the earlier source map is kept.
                    adapter.sourceFilterGuideMap = TreeMap(guides)
                    adapter.filterGuideMap = TreeMap(guides)
                    adapter.extraItemPositions = ArrayList(adapter.filterGuideMap!!.keys)
                } else {
                    adapter.filterGuideMap = TreeMap()
                    adapter.extraItemPositions = ArrayList()
                }
                // This has to run after both maps are assigned, so positions are rebuilt from the
                // new data.
                adapter.rebuildExtraItemPositions()
            }
            OFFER_DETAILS -> {
                val offerDetails = o as HashMap<Int, OfferList>?
                val adapter = fragment.adapter as ProductListAdapter
                // sourceOfferTileMap keeps the given reference, while offerTileMap gets its own copy. A
                // null payload clears both.
                adapter.sourceOfferTileMap = offerDetails
                if (offerDetails != null) {
                    adapter.offerTileMap = HashMap(offerDetails)
                } else {
                    adapter.offerTileMap = null
                }
                adapter.rebuildExtraItemPositions()
            }
            else -> {
                // Default mode: the Boolean both shows or hides the banner container and decides
                // whether to autoplay or pause it.
                val shouldPlayVideo = o as Boolean
                fragment.bannerView.setContainerVisibility(shouldPlayVideo)
                if (shouldPlayVideo == true) {
                    fragment.bannerView.autoPlayFirstVisible()
                } else {
                    fragment.bannerView.pause()
                }
            }
        }
    }

    /**
     * In DUPLICATE_CHECK mode it takes an inclusive position range and returns the indexes, inside
     * extraItemPositions, of the first and last inserted positions that fall in that range. With
     * inserts [3, 8, 15] and range (2, 10), position 3 gives index 0 and 8 gives index 1, so the
     * result is (0, 1). A single match gives (i, i); no match or a null list gives (-1, -1). Every
     * other mode maps a Product to its tracking model.
     */
    override fun apply(o: Any): Any? {
        when (widgetPosition) {
            DUPLICATE_CHECK -> {
                val positionPair = o as Pair<Int, Int>
                val adapter = fragment.adapter as ProductListAdapter
                var start: Int = positionPair.first
                val end: Int = positionPair.second
                val inserts: MutableList<Int>? = adapter.extraItemPositions
                if(inserts == null)
                {
                    return Pair.create(-1,-1)
                }
                var firstPos = -1
                var lastPos = -1
                // Each integer in the range is tested against the list, so the cost grows with
                // range length times list size. indexOf returns the first index of a duplicated
                // value.
                while (start <= end) {
                    if (inserts.contains(start)) {
                        if (firstPos >= 0)
                            lastPos = inserts.indexOf(start)
                        else
                            firstPos = inserts.indexOf(start)
                    }
                    start++
                }
                if(lastPos < 0)
                    lastPos = firstPos
                return  Pair.create(firstPos,lastPos)
            }
            else -> {
                val product = o as Product
                return fragment.buildTrackingModel(product)
            }
        }
    }

    /**
     * The product set passed in is ignored; the fragment works out and tracks impressions itself.
     */
    override fun accept2(products: MutableSet<Product>?) {
        fragment.trackProductImpressions()
    }

    /**
     * Keeps only values whose hashCode is not already a key in filterSelections, so any selection
     * with the same hash counts as selected and is filtered out.
     */
    override fun test(item: Any): Boolean {
        val value = item as FilterValueWrapper<*>
        return !fragment.filterSelections.containsKey(value.hashCode())
    }

    /**
     * Choosing the current sort only shows a toast. Otherwise the sort is applied, analytics are
     * sent only when mixpanelPageType is non-null, and page 1 is always refetched.
     */
    override fun onSortOptionSelected(sortOption: SortOption) {
        val filterController = fragment.filterController
        if (filterController.sortOption != sortOption) {
            filterController.setSort(sortOption)
            val currentParams = HashMap<String, String>()
            fragment.addCurrentParams(currentParams)
            val context = fragment.context
            val listingopened = fragment.pageLabel
            val mixpanelPageType = fragment.mixpanelPageType
            val prevPageState = fragment.previousPageMeta as PageTrackingData.PageState
            // The counter is incremented even when no analytics are sent. It can be null, in which
            // case the Mixpanel count properties are left out.
            val counter = fragment.incrementTrackingCounter(7)
            val isHybrid = !TextUtils.isEmpty(fragment.hybridAdProductId)
            val analyticsPageTracker = fragment.analyticsPageTracker
            if (mixpanelPageType != null) {
                // GA, AppsFlyer and CleverTap get the server value of the sort, while Mixpanel
                // gets its display name.
                val str = sortOption.serverValue
                GoogleAnalyticsEvents.sendEvent(
                    GoogleAnalyticsEvents.GaCategory.SortClick.categoryName,
                    "Sort:$str", mixpanelPageType.pageName
                )
                val afData = HashMap<String, Any?>()
                AppsFlyerTracker.addUserParams(context, afData)
                afData["af_sort_by"] = str
                AppsFlyerTracker.logEvent2(context, "sort_by", afData)
                val data = HashMap<String, Any?>();
                CleverTapEvents.addCommonProperties(context, "", data)
                data["kind_of_sort"] = str
                // The current params are copied in after kind_of_sort, so a param with the same
                // name would overwrite it.
                data.putAll(currentParams)
                CleverTapEvents.pushEvent(context, "Sort", data)


                val mpSortVal = sortOption.displayName
                val mixpanelPage: String = MixpanelEvents.getPageLocationName(mixpanelPageType)
                val mpSort = JSONObject()
                    .put("sort_value", MixpanelEvents.nullIfEmpty(mpSortVal))
                    .put("sort_location", mixpanelPage)
                    .put("interaction_location", mixpanelPage)
                    .put("listing_opened", MixpanelEvents.nullIfEmpty(listingopened))
                if (counter != null) {
                    mpSort.put("plp_sort_click_count", counter.sortCount)
                    MixpanelEvents.addHybridPlpProperties(counter, isHybrid, mpSort, "sortApplied")
                }
                // This is true only when redirectQuery equals "query_redirection", ignoring case.
                // A null tracker or query gives false.
                mpSort.put(
                    "is_search_redirection",
                    "query_redirection".equals(
                        analyticsPageTracker?.redirectQuery,
                        ignoreCase = true
                    )
                )
                MixpanelEvents.sendEvent("sort_applied", mpSort)
            }
            // Reloads from the first page under the new sort, then turns off auto-scroll and
            // recomputes the toolbar height.
            fragment.fetchPage(1L, false)
            fragment.isAutoScroll = false
            fragment.updateToolbarMinHeight()
        } else Toast.makeText(
            fragment.context,
            "Current products are sorted by " + sortOption.displayName + ". Please select other option",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A null map is treated as empty. Key 0 decides hybrid mode, and its value is read as a
     * String.
     */
    override fun onSectionIdsUpdated(sectionIds: HashMap<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        val args = (sectionIds ?: HashMap<Int, String>()) as HashMap<Int, String>
        when (widgetPosition) {
            SECTION_UPDATED -> {
                // Without key 0, hybrid mode is off, quick filters are cleared, and pending
                // filters only make the quick-filter bar visible. With key 0, hybrid mode is on
                // and pending filters are applied to the list.
                if (!args.containsKey(0)) {
                    fragment.isHybridEnabled = false
                    (fragment.adapter as ProductListAdapter).setQuickFilters(null)

                    val pendingFilters = fragment.pendingFilters
                    if (pendingFilters != null && !pendingFilters.isEmpty()) {
                        fragment.setQuickFilterVisible(true)
                    }
                } else {
                    fragment.isHybridEnabled = true
                    val pendingFilters = fragment.pendingFilters

                    if (pendingFilters != null && !pendingFilters.isEmpty()) {
                        fragment.updateProductList(fragment.pendingFilters)
                    }
                }
                (fragment.adapter as ProductListAdapter).setWidgets(args)

                // In the empty state, inserted positions are scanned in order up to the first
                // "edd_filter" guide. If that guide sits at position 10 or lower, the toolbar
                // height is left alone; at 12, or with no such guide, it is recomputed. Outside
                // the empty state the list scrolls to the top. Either way the empty flag is
                // cleared afterwards.
                if (fragment.isEmptyState) {

                    val adapter = fragment.adapter as ProductListAdapter
                    var noOtherFilter = false

                    adapter.let {
                        val filterGuides = adapter.filterGuideMap
                        val insertionSources = adapter.extraItemPositions
                        if (filterGuides != null && insertionSources != null && insertionSources.isNotEmpty()) {
                            for (k in insertionSources) {
                                if (filterGuides.containsKey(k) && filterGuides[k]?.actionData?.equals("edd_filter", ignoreCase = true)!!) {
                                    if (k > 10) {
                                        noOtherFilter = false
                                        break
                                    } else {
                                        noOtherFilter = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (!noOtherFilter)
                        fragment.updateToolbarMinHeight()
                } else {
                    fragment.rProductList.smoothScrollToPosition(0)
                }
                fragment.isEmptyState = false
            }
            else -> {
                // In the other mode the view for args[0] is fetched. When one comes back, it
                // replaces whatever the top container held and is then bound. A null view leaves
                // the container untouched.
                val widgetView =
                    fragment.ndnComponentHelper.fetchRealEstateView(args[0])
                if (widgetView != null) {
                    fragment.containerTopWidget.visibility = View.VISIBLE
                    if (fragment.containerTopWidget.childCount > 0) {
                        fragment.containerTopWidget.removeAllViews()
                    }
                    fragment.containerTopWidget.addView(widgetView)
                    fragment.ndnComponentHelper.bindView(widgetView, args[0])
                }
            }
        }
    }

    /**
     * Any component action clears firstLoad and sends a plp_inlinewidget_click Mixpanel event.
     */
    override fun onComponentAction(
        actionType: HomeItem.ActionType,
        homeComponent: HomeComponent,
        subNavigation: String?
    ) {
        if (fragment.firstLoad) {
            fragment.firstLoad = false
        }
        val componentNameIndexMap =
            fragment.productIdToFieldMap
        // The widget's position is looked up in productIdToFieldMap by header text and defaults to
        // 0 when the header is empty or missing from the map.
        var position = 0
        if (homeComponent != null && !TextUtils.isEmpty(homeComponent.headerText) && !componentNameIndexMap.isNullOrEmpty() && componentNameIndexMap.get(
                homeComponent.headerText
            ) != null)
            position = componentNameIndexMap.get(homeComponent.headerText!!) as Int
        val counter = fragment.incrementTrackingCounter(6)
        val isHybrid = !TextUtils.isEmpty(fragment.hybridAdProductId)
        val analyticsPageTracker = fragment.analyticsPageTracker
        val mpSort = JSONObject()
        MixpanelEvents.addCommonProperties(mpSort)
        MixpanelEvents.addPlpClickProperties(mpSort, counter!!, "inlineWidget")
        mpSort.put("plp_widget_click_count", counter.clickCount)

        if (homeComponent != null) {
            val inlineWidgetList = JSONArray()
            val widgetName = homeComponent.headerText
            // Each entry is "header:position", for example "Top Picks:3" for header Top Picks at
            // position 3.
            inlineWidgetList.put("$widgetName:$position")
            mpSort.put("inline_widget_list", inlineWidgetList)
        }

        // Only these action types set plp_interaction_value_l2; all other types leave the key out.
        when (actionType) {
            HomeItem.ActionType.AddToBag -> mpSort.put(
                "plp_interaction_value_l2",
                "productImageCard"
            )
            HomeItem.ActionType.Product, HomeItem.ActionType.SelectSize -> mpSort.put(
                "plp_interaction_value_l2",
                "listingPage"
            )
            HomeItem.ActionType.AddProductIntoWishList -> mpSort.put(
                "plp_interaction_value_l2",
                "addToWishlist"
            )
            HomeItem.ActionType.RemoveProductFromWishList -> mpSort.put(
                "plp_interaction_value_l2",
                "removeFromWishlist"
            )
            else -> {
            }
        }

        // site_sub_navigation is added only when subNavigation is non-empty.
        if (!TextUtils.isEmpty(subNavigation)) mpSort.put(
            "site_sub_navigation",
            subNavigation
        )
        mpSort.put("is_hybrid_plp", isHybrid)
        mpSort.put(
            "is_search_redirection",
            "query_redirection".equals(analyticsPageTracker?.redirectQuery, ignoreCase = true)
        )

        MixpanelEvents.sendEvent("plp_inlinewidget_click", mpSort)
    }

    override fun onItemAction(
        str: String,
        product: Product,
        position: Int,
        callback: WishlistToggleCallback
    ) {
        fragment.onAddToCart(str, product, position, callback)
    }

    /**
     * The selected flag is ignored; this only records a similar-product view.
     */
    override fun onProductAction(product: Product, selected: Boolean) {
        ProductListFragment.trackSimilarProductView(fragment, product)
    }

    override fun onProductAction(widgetItem: WidgetItem, product: Product, position: Int) {
        // The widget item is cached under the product id before the add-to-cart call. Its heading
        // is passed as the string argument, and a WishlistFollowConsumer is passed as the
        // callback.
        fragment.itemCache.put(product.id, widgetItem)
        fragment.onAddToCart(
            widgetItem.heading,
            product,
            position,
            WishlistFollowConsumer(fragment, 1)
        )
    }

    /**
     * BANNER_PAUSE_VIDEO pauses the banner; every other mode pauses the list adapter instead.
     */
    override fun onPlayStarted() {
        when (widgetPosition) {
            BANNER_PAUSE_VIDEO -> fragment.bannerView.pause()
            else-> (fragment.adapter as ProductListAdapter).pause()
        }
    }

    /**
     * Shows the offer's description in a bottom sheet whose big title is the offer-details string
     * and whose title is null. The arguments are copied by hand into a Bundle under literal keys,
     * and the sheet is shown through the child fragment manager with an empty tag.
     */
    override fun onOfferClick(offer: Offer?) {
        val f: Fragment = fragment
        val args = GenericInfoBottomSheetFragment.BottomSheetArgs()
        args.title = null
        args.bigTitle = f.getString(R.string.offer_details)
        args.message = offer!!.getDescription()
        val bottomSheet = GenericInfoBottomSheetFragment()
        val b = Bundle()
        b.putString("GenericInfoBottomSheetFragment.title", args.title)
        b.putString("GenericInfoBottomSheetFragment.bigTitle", args.bigTitle)
        b.putString("GenericInfoBottomSheetFragment.message", args.message)
        bottomSheet.arguments = b
        bottomSheet.show(f.childFragmentManager, "")
    }

    /**
     * These are the mode values for widgetPosition. They are not contiguous, and the same value
     * can lead to different branches in different methods.
     */
    companion object {
        private const val DUPLICATE_CHECK = 0
        private const val COACHMARK_VISIBLE = 1
        private const val POSITION_UPDATED = 4
        private const val SECTION_UPDATED = 6
        private const val FILTER_COUNT = 9
        private const val FILTER_GUIDES = 10
        private const val OFFER_DETAILS = 12
        private const val BANNER_PAUSE_VIDEO = 13
        private const val VALUE_CHECKED = 16
        private const val VALUE_DISMISS = 17
    }
}
