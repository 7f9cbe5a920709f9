/*
 * Shows the product listing for one cart offer, loading pages with a Retrofit call keyed by
 * offerId and sending offer-specific tracking on load. onCreate calls handleBundle after the
 * superclass setup, which reads the offer id, source flags and title from arguments. fetchPage
 * keeps one request at a time in compositeDisposable, and onDestroy clears it. openFilters chooses
 * between a separate filter screen and a bottom-sheet filter fragment based on the configured
 * filter UI version, and passes offerId to both.
 */
package com.fsn.nds.app.modules.plp.fragments

import android.os.Bundle
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.PlpToPdpTrackingData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData.PageState
import com.fsn.nds.app.modules.filters.v2.fragments.FiltersFragment
import com.fsn.nds.app.modules.filters.v3.fragments.FiltersBottomSheetFragment
import com.fsn.nds.app.modules.filters.v3.fragments.OfferFiltersFragment
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.FragmentApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import io.reactivex.disposables.CompositeDisposable

class OfferListingFragment : ProductListFragment() {
    var fromDynamicOffers = false
    var interactionSource: String = ""
    val compositeDisposable = CompositeDisposable()
    var offerId = 0


    override fun openFilters(screenName: String?) {
        val enableBottomQuickFilters = enableBottomQuickFilters
        // Only a present config reporting "v2", compared case-insensitively, uses the activity
        // route; anything else, including a null config, opens the bottom sheet.
        if (enableBottomQuickFilters != null && "v2".equals(
                enableBottomQuickFilters.getFilterUIVersion(), ignoreCase = true
            )
        ) {
            AppScreen.V2CartOffersFilterScreen.getIntent(activity).run {
                putExtras(
                    FiltersFragment.newArguments(
                        filterList, selectedFilterValues, null, "", screenName
                    ).apply {
                        putInt("offer_id", offerId)
                    })
                putExtras(NdsBaseActivity.addPreviousPageMeta(currentPageMeta, previousPages))
                // Both routes use request code 100, so filter results come back under the same
                // code either way.
                startActivityForResult(this, 100)
            }
        } else {
            val filterFragment = OfferFiltersFragment().apply {
                arguments = FiltersBottomSheetFragment.createArguments(
                    null,
                    currentPageMeta, null, null,
                    buildPlpData(), null,
                    entityIdOrEmpty, screenName, filterList, null,
                    selectedFilterValues, filterSelections, appliedFilterMap2,
                    false, previousPages
                ).apply {
                    putInt("offer_id", offerId)
                }
                // Targets this fragment so the bottom sheet can return its selection here.
                setTargetFragment(this@OfferListingFragment, 100)
            }
            filterFragment.show(parentFragmentManager, null)
        }

    }


    override fun openProductDescription(
        fallbackProduct: Product?,
        skuId: String?,
        pos: Int,
        forceNewPage: Boolean,
        viewedPlpListingState: PageState?,
        shouldTrackPdpLoad: Boolean,
        plpToPdpTrackingData: PlpToPdpTrackingData?,
        hasMore: Boolean
    ) {
        // Navigation meta is recorded only outside dynamic offers and only when a previous page
        // state exists; viewedPlpListingState must then be non-null or the !! throws.
        if (!fromDynamicOffers) {
            val previousPageMeta =
                previousPageMeta as PageState?

            previousPageMeta?.let {
                MixpanelEvents.putSiteNavigationMeta(
                    viewedPlpListingState!!,
                    MixpanelEvents.getSiteNavigation(previousPageMeta) ?: "",
                    MixpanelEvents.getSiteSubNavigation(previousPageMeta) ?: ""
                )
            }

        }
        super.openProductDescription(
            fallbackProduct,
            skuId,
            pos,
            forceNewPage,
            viewedPlpListingState,
            shouldTrackPdpLoad,
            plpToPdpTrackingData,
            hasMore
        )
    }



    override val analyticsPageName: String
        get() = "offerListingPage"
    override fun getCurrentPage(): PageType {
        return PageType.CouponOfferPage
    }
    override val pageType3: PageType
        get() = PageType.CouponOfferPage


    override fun trackListingResponse(response: ProductListResponse) {
        EventTracker.trackOfferListingLoad(
            response,
            offerId,
            -1,
            PageType.OfferPage,
            previousPages?.get(0)?.page ?: EventTracker.PageType.UnKnown,
            previousPageMeta as PageState?,
            fromDynamicOffers, interactionSource
        )
    }

    /**
     * Left empty, so loaded pages trigger nothing extra in this class.
     */
    override fun onProductsLoaded(page: Long, products: ArrayList<Product?>) {}

    override fun handleBundle() {
        super.handleBundle()
        // Missing arguments give offer id 0, no dynamic-offer flag and an empty interaction
        // source.
        offerId = arguments?.getInt(OFFER_ID, 0) ?: 0
        arguments?.getString(PRODUCT_ID, "")
        brandTitle = getString(R.string.offer_title)
        fromDynamicOffers = arguments?.getBoolean(FROM_DYNAMIC_OFFERS, false) ?: false
        interactionSource = arguments?.getString(INTERACTION, "").orEmpty()
    }

    override val emptyText: String
        get() = offerId.toString()

    override fun fetchPage(page: Long, isLoadMore: Boolean) {
        val productListCallback = FragmentApiCallback(this@OfferListingFragment, isLoadMore)
        // Disposes any previous request so a stale response cannot arrive after a new fetch
        // starts.
        compositeDisposable.clear()
        compositeDisposable.add(
            RetrofitApiProvider(context).getCartOfferProducts(
                offerId,
                filterController.buildPageParams(page),
                if (page == 1L) createLoadCallback(
                    productListCallback,
                    page
                )
                else NextPageProductListCallback(
                    this@OfferListingFragment,
                    productListCallback,
                    page
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleBundle()
    }

    override fun onDestroy() {
        // Cancels any in-flight offer request before the fragment is torn down.
        compositeDisposable.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Argument keys read in handleBundle.
         */
        const val OFFER_ID = "OFFER_ID"
        const val PRODUCT_ID = "PRODUCT_ID"
        const val FROM_DYNAMIC_OFFERS = "FROM_DYNAMIC_OFFERS"
        const val INTERACTION = "INTERACTION"
    }
}
