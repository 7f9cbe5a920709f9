/*
 * Drives a widget product list fragment from observed updates: type 0 receives named product
 * lists, and any other type receives loading states. Both kinds share the fragment's pageNumber.
 * The state observer advances it on each LOADING_COMPLETE, and the list observer runs its one-time
 * setup only while it equals 2. That setup covers the title, page id, source state and page-load
 * analytics. Products from every update are appended to the adapter, so pages accumulate in
 * arrival order.
 */
package com.fsn.nds.app.modules.recommendationWidgets

import android.widget.TextView
import androidx.lifecycle.Observer
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewSimilarBottomSheet.DialogRequestSource
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter
import com.fsn.nds.app.objects.NamedProductList
import com.fsn.nds.app.objects.ViewModels.LoadingState
import com.fsn.nds.app.utils.fragments.RecyclerViewBaseFragment

class ProductListObserver(val fragment: WidgetProductListFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // A null value throws here, because the cast target is a non-null list.
                onChangedDefault(t as List<NamedProductList?>)
            }

            else -> {
                onChangedBase(t as LoadingState?)
            }
        }
    }

    private fun onChangedDefault(namedProductLists: List<NamedProductList?>) {
        // An empty list is ignored, and only the first entry is ever read.
        if (namedProductLists.size > 0) {
            // The first page has already been loaded once the page number reaches 2
            if (fragment.pageNumber == 2) {
                val productListTitle = fragment.requireView().findViewById<TextView>(R.id.txtListTitle)
                productListTitle.text = namedProductLists[0]?.title
                fragment.widgetTitle = namedProductLists[0]?.widgetType
                val namedProductList = namedProductLists[0]
                val args = fragment.arguments
                // A stored "source" overrides defaultState, and the cast fails if that value is
                // not a DialogRequestSource.
                if (args != null && args.containsKey("source")) {
                    val source = fragment.arguments?.getSerializable("source")
                    fragment.defaultState = source as DialogRequestSource
                }
                if (namedProductList != null) {
                    fragment.pageId = "App:ProductListPage:Widget:" + namedProductList.getTitle()
                }
                // The model stays set afterwards, so the page load is tracked at most once per
                // fragment.
                if (fragment.analyticsModel == null) {
                    fragment.analyticsModel = PageLoadPojo()
                    if (fragment.defaultState === DialogRequestSource.UnKnown && fragment.previousPage === EventTracker.PageType.ProductDetailPage) {
                        // For example, a widgetType of "similar" gives the page type
                        // "similar_view_all".
                        fragment.analyticsModel?.pageType = namedProductList?.widgetType + "_view_all"
                    }
                    fragment.analyticsModel?.pageName = fragment.parentProduct?.subTitle ?: ""
                    val mAnalyticsTracker = TrackerProvider.getTracker()
                    if (fragment.analyticsModel != null && mAnalyticsTracker != null) {
                        mAnalyticsTracker.trackPageLoad(fragment.analyticsModel as PageLoadPojo, fragment.pageNumber)
                    }
                }
            }
            // Items are added on every update, not just the first page, so later pages extend the
            // list.
            val adapter = fragment.adapter as ProductListAdapter?
            val products = namedProductLists[0]?.products
            if (products != null) {
                adapter?.addItems(products)
            }
        }
    }

    private fun onChangedBase(loadingState: LoadingState?) {
        // A null state throws here.
        when (loadingState!!) {
            // Only the first page shows the fragment's loading UI, and later pages load without
            // it.
            LoadingState.LOADING -> if (fragment.pageNumber == 1) {
                fragment.onStart2()
            }
            LoadingState.LOADING_COMPLETE -> {
                if (fragment.pageNumber == 1) {
                    fragment.onComplete()
                }
                // pageNumber advances only on LOADING_COMPLETE, and this is what moves it from 1 to 2
                // for the first-page check in onChangedDefault.
                fragment.pageNumber++
                fragment.onPageLoadComplete(true)
            }
            else -> {
                // Error states show a full-fragment error only on the first page. On later pages,
                // the adapter shows the error only while it is empty.
                if (fragment.pageNumber == 1) {
                    fragment.showError(loadingState.getError())
                }
                val error = loadingState.getError()
                fragment.onPageLoadComplete(false)
                // Assumes the adapter also implements PagingAdapterCallbacks, or the cast throws.
                val pagingAdapterCallbacks = fragment.adapter as RecyclerViewBaseFragment.PagingAdapterCallbacks
                if (pagingAdapterCallbacks.isEmpty2) {
                    pagingAdapterCallbacks.showError(error)
                }
            }
        }
    }
}
