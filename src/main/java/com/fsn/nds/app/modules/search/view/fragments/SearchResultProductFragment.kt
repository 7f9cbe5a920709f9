/*
 * Runs the product detail page when it is opened from search. handleBundle first reads a
 * serialized SearchAnalyticsData from the arguments. On a page view, trackPdpView fills that
 * tracker once: one result and a title:id tag. It then sends the search event and relabels the
 * previous page's navigation metadata based on where the user came from. The parent's own view
 * tracking always runs afterwards. All overrides are final, so subclasses cannot change this flow.
 */
package com.fsn.nds.app.modules.search.view.fragments

import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.SearchAnalyticsData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData
import com.fsn.nds.app.modules.pdp.fragments.ProductDescriptionFragment

open class SearchResultProductFragment : ProductDescriptionFragment() {



    /**
     * Stays null when the arguments lack "search-tracker"; in that case trackPdpView skips all
     * search tracking.
     */
    var searchTracker: SearchAnalyticsData? = null


    final override fun handleBundle() {
        super.handleBundle()
        val bundle = arguments
        if (bundle != null) {
            // The nullable cast lets a missing key leave the tracker null instead of failing.
            searchTracker =  bundle.getSerializable("search-tracker") as SearchAnalyticsData?
        }
    }

    final override fun getCurrentPage(): com.fsn.nds.app.analytics.EventTracker.PageType {
        return PageType.SearchResultProductDetailPage
    }

    final override fun getAnalyticsPage(): PageType {
         return PageType.SearchResultProductDetailPage
    }

    final override fun trackPdpView(isVisible: Boolean) {
        product?.apply {
            // `== false` holds only when a tracker exists and has not been tracked yet; a null
            // tracker gives null, which is not false, so the block is skipped.
            if (searchTracker?.searchTracked == false) {
                isFirstLoad = false
                searchTracker?.resultCount = 1
                // Joins title and id with a colon, e.g. title "Lip Balm" and id 42 give "Lip
                // Balm:42".
                searchTracker?.searchTag = (title) + ":" + (id)
                getAdobeTrackingProductId()
                searchTracker?.sourcePage = PageType.SearchResultProductDetailPage

                getSizeSelectorState()

                productViewModel?.hasPriceReveal(product)
                searchTracker?.trackSearch(context)
                // Navigation is relabelled only when previous-page metadata exists and names a
                // page.
                val pageMeta = previousPageMeta as PageTrackingData.PageState?
                if (pageMeta != null) {
                    pageMeta.page?.let { previousState ->
                        when (previousState) {
                            // Coming from the query page, the label is the page name plus the
                            // widget's display name, and the widget name is also stored under
                            // "mxp_search_widget".
                            PageType.SearchQueryPage -> {
                                MixpanelEvents.setNavigation(
                                        pageMeta,
                                        PageType.SearchQueryPage.pageName,
                                        "${PageType.SearchQueryPage.pageName}:${searchTracker?.displayName}"
                                )
                                pageMeta.page = PageType.SearchQueryPage
                                pageMeta.meta["mxp_search_widget"] = searchTracker?.displayName
                            }
                            else -> {
                                // Any other previous page is labelled as a plain search with the
                                // typed query, and the page is reset to Search.
                                MixpanelEvents.setNavigation(
                                        pageMeta,
                                        "search",
                                        "search:${searchTracker?.searchQuery}"
                                )
                                pageMeta.page = PageType.Search
                            }
                        }
                    }
                }
            }
        }

        // Runs whether or not the search block above ran.
        super.trackPdpView(isVisible)
    }


}
