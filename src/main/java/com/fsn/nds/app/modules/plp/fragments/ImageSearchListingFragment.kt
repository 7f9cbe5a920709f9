/*
 * Shows image-search results on top of SearchFragment, with the filter and sort bar hidden.
 * handleBundle reads a scroll id, the image origin and a performance Trace from the arguments.
 * Each fetchPage sends scrollId to imageSearch, and each response replaces it, so the id passes
 * from one request to the next and into every tracking string. trackListingLoaded sends at most
 * one search_listing_loads event per tracker that is not yet marked searchTracked.
 * notifyTraceReady stops the passed-in trace.
 */
package com.fsn.nds.app.modules.plp.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData.PageState
import com.fsn.nds.app.modules.search.view.fragments.SearchFragment
import com.fsn.nds.app.objects.Product
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import com.fsn.nds.app.utils.fragments.FragmentApiCallback
import com.google.firebase.perf.metrics.Trace
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONObject

class ImageSearchListingFragment : SearchFragment() {

    /**
     * Starts empty, is set from the arguments, and is then overwritten by each response's
     * scrollId.
     */
    private var scrollId: String = ""

    override val trackingListingValue: String?
        get() = "imageSearch:$scrollId"

    override val trackingListingType: String?
        get() = "imageSearch"

    override val trackerSource: String
        get() = "search:imageSearch"
    override val emptyText: String
        get() = "imageSearch:$scrollId"

    /**
     * Cleared only in onDestroy; clear() keeps it usable, so fetchPage can keep adding to it.
     */
    private val disposables11 = CompositeDisposable()
    private var imageOrigin: String? = null
    private var searchLoadTrace: Trace? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar is hidden after the superclass has finished its view setup.
        layoutFilterSortBar?.visibility = View.GONE
    }

    override fun onDestroy() {
        disposables11.clear()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun handleBundle() {
        val bundle = arguments
        scrollId = bundle?.getString("SCROLL_ID") ?: ""
        imageOrigin = arguments?.getString("IMAGE_ORIGIN")
        // From API 34 the typed getParcelable is used; older versions use the deprecated untyped
        // call, which the Suppress annotation covers.
        searchLoadTrace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            (arguments?.getParcelable("search_load_trace", Trace::class.java))
        } else {
            (arguments?.getParcelable("search_load_trace"))
        }
        // The superclass runs after this fragment's fields have been read.
        super.handleBundle()
    }

    override fun fetchPage(pageNo: Long, forceRefresh: Boolean) {
        val fragmentApiCallback = FragmentApiCallback(this, forceRefresh)
        // The page number is written as a string param, for example page 2 becomes "2", and is
        // also passed to imageSearch as an Int.
        filterController.applyParams(
            hashMapOf(
                "currentPage" to pageNo.toString()
            )
        )
        // Clearing cancels the previous request so that only the newest page's callback fires.
        disposables11.clear()
        disposables11.add(
            RetrofitApiProvider(context).imageSearch("", scrollId, pageNo.toInt(), "",
                if (pageNo == 1L) createLoadCallback(fragmentApiCallback, pageNo) else NextPageProductListCallback(this, fragmentApiCallback, pageNo)
            )
        )
    }

    override fun handleProductListResponse(productListResponse: ProductListResponse?) {
        // Updated before the superclass handles the response, so the next fetchPage and tracking
        // use this response's id; a null response resets it to "".
        scrollId = productListResponse?.scrollId ?: ""
        super.handleProductListResponse(productListResponse)
        val layoutParams = layoutFilterSortBar?.layoutParams as? CoordinatorLayout.LayoutParams
        // Removes any CoordinatorLayout behavior from the bar, so the layout no longer reacts to
        // it through a behavior.
        layoutParams?.setBehavior(null)
        layoutFilterSortBar?.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleBundle()
    }

    override fun trackListingLoaded(response: ProductListResponse) {
        val pageTrackingData = analyticsPageTracker
        // Skipped when there is no tracker or when the tracker is already marked searchTracked.
        if (pageTrackingData != null && !pageTrackingData.searchTracked) {
            populateTracker(response, pageTrackingData)
            val params = JSONObject()
                .put("page", "search:imageSearch")
                .put("page_type", "searchPage")
                .put("search_location", MixpanelEvents.getPageLocationName(pageTrackingData.searchLocation?.page))
                .put("interaction_location", MixpanelEvents.getPageLocationName(pageTrackingData.searchLocation?.page))

            // Only added for a non-empty origin; for example, origin "gallery" gives
            // "imageSearch:gallery".
            if (!imageOrigin.isNullOrEmpty()) {
                params.put("search_type", "imageSearch:${imageOrigin}")
            }

            params.put("search_result_count", pageTrackingData.resultCount)

            params.put("entity_details", "imageSearch")
            params.put("listing_opened", "search:imageSearch")
            params.put("site_navigation", "imageSearch")
            params.put("site_sub_navigation", "imageSearch:$scrollId")
            MixpanelEvents.addCommonProperties(params)
            params.put("listing_type", "searchListingPage")
            params.put("listing_value", "imageSearch:$scrollId")

            // Each widget entry becomes a "key:value" string, for example {banner=3} gives
            // ["banner:3"]; the key is left out when the map is null or empty.
            pageTrackingData.inlineWidgets?.takeIf { it.isNotEmpty() }?.let { inlineWidgets ->
                val widgetsArray = JSONArray()
                inlineWidgets.forEach { (key, value) ->
                    widgetsArray.put("$key:$value")
                }
                params.put("inline_widget_list", widgetsArray)
            }

            MixpanelEvents.sendEvent("search_listing_loads", params)

            (this.previousPageMeta as PageState?)?.let { prevPageMeta ->
                MixpanelEvents.putSiteNavigationMeta(prevPageMeta, "imageSearch", "imageSearch:$scrollId")
            }
        }
    }

    override fun trackProductClick(
        position: Int,
        product: Product?,
        alias: String?,
        isSponsored: Boolean,
        isBrandSpecific: Boolean
    ) {
        val currentPageMeta = currentPageMeta
        // The current page meta is tagged with the image-search navigation before the superclass
        // records the click.
        MixpanelEvents.putSiteNavigationMeta(
            currentPageMeta,
            "imageSearch",
            "imageSearch:$scrollId"
        )
        this.currentPageMeta = currentPageMeta
        super.trackProductClick(position, product, alias, isSponsored, isBrandSpecific)
    }

    override fun initPresenter() {
        super.initPresenter()
        // Seeds currentPage with "1" when the presenter is initialised, before any page-specific
        // value is applied.
        filterController.applyParams(
            hashMapOf("currentPage" to "1")
        )
    }

    override fun getCustomFilterKey(): String {
        return "search:imageSearch"
    }

    override fun notifyTraceReady() {
        // Does nothing when no trace was passed in the arguments.
        searchLoadTrace?.stop()
    }

    companion object

}
