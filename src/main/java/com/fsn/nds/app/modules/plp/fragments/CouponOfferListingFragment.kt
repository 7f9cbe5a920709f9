/*
 * Lists the products of one coupon offer on top of ProductListFragment. onCreate reads the offer
 * id, title and tracking flags from the arguments. Pages are fetched through a CompositeDisposable
 * that onViewCreated creates and onDestroyView disposes. Filters open either as a v2 filter screen
 * or as a coupon bottom sheet; both carry the offer id and request code 100. The tracking
 * overrides report the offer listing load and copy the previous page's navigation onto the product
 * page.
 */
package com.fsn.nds.app.modules.plp.fragments

import android.os.Bundle
import android.view.View
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.analytics.EventTracker.PageType
import com.fsn.nds.app.analytics.PlpToPdpTrackingData
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.analytics.pages.PageTrackingData.PageState
import com.fsn.nds.app.modules.filters.v2.fragments.FiltersFragment
import com.fsn.nds.app.modules.filters.v3.fragments.CouponFiltersFragment
import com.fsn.nds.app.modules.filters.v3.fragments.FiltersBottomSheetFragment
import com.fsn.nds.app.objects.Product
import com.fsn.nds.app.routes.AppScreen
import com.fsn.nds.app.utils.activities.NdsBaseActivity
import com.fsn.nds.app.utils.fragments.FragmentApiCallback
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider
import com.fsn.nds.infrastructure.api.response.ProductListResponse
import io.reactivex.disposables.CompositeDisposable

class CouponOfferListingFragment : ProductListFragment() {
    /**
     * Stays 0 when the argument is missing; the fetch, both filter bundles, tracking and emptyText
     * all use it.
     */
    private var couponOfferId: Int = 0
    /**
     * Assigned in onViewCreated; the isInitialized check in onDestroyView avoids an exception if
     * the view is torn down before that assignment.
     */
    private lateinit var apiDisposable: CompositeDisposable

    override fun getDefaultQuery(): String = "Offer"

    override val pageType3: EventTracker.PageType
        get() = EventTracker.PageType.CouponOfferPage

    override fun isProductListing(): Boolean {
        return false
    }

    private var fromDynamicOffers: Boolean = false
    private var interaction: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // fetchPage dereferences this lateinit field, so it is assigned before super.onViewCreated
        // and before any page load starts.
        apiDisposable = CompositeDisposable()
        (previousPageMeta as PageState?)?.setAlias(EventTracker.PageType.Coupon)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleBundle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A disposed composite cannot be reused, which is why onViewCreated builds a new one each
        // time the view is created.
        if (::apiDisposable.isInitialized) apiDisposable.dispose()
    }

    /**
     * Appended pages need no extra handling in this listing.
     */
    override fun onProductsAppended(
        requestStartTime: Long,
        lf: ArrayList<Product>?
    ) {
    }

    override fun openFilters(source: String?) {
        val plpConfig = enableBottomQuickFilters
        // Only a config whose filterUIVersion is "v2" (any case) opens the separate screen; a null
        // config or any other version uses the bottom sheet.
        if (plpConfig != null && "v2".equals(plpConfig.filterUIVersion, ignoreCase = true)) {
            val filtersFragmentV2Bundle = FiltersFragment.newArguments(
                filterList, selectedFilterValues, null, "", source
            )
            filtersFragmentV2Bundle.putInt("coupon_offer_id", couponOfferId)
            // The result comes back to this fragment through onActivityResult with request code
            // 100.
            startActivityForResult(
                AppScreen.V2CouponOffersFilterScreen.getIntent(activity)
                    .putExtras(
                        filtersFragmentV2Bundle
                    )
                    .putExtras(NdsBaseActivity.addPreviousPageMeta(currentPageMeta, previousPages)), 100
            )
        } else {
            val filterBundle = FiltersBottomSheetFragment.createArguments(
                null,
                currentPageMeta,
                null,
                null,
                buildPlpData(),
                null,
                entityIdOrEmpty,
                source,
                filterList,
                null,
                selectedFilterValues,
                filterSelections,
                appliedFilterMap2,
                false,
                previousPages
            )
            filterBundle.putInt("coupon_offer_id", couponOfferId)
            val filterSheet = CouponFiltersFragment()
            filterSheet.arguments = filterBundle
            // The target fragment and code 100 let the sheet deliver its result back to this
            // fragment, matching the v2 path.
            filterSheet.setTargetFragment(this, 100)
            filterSheet.show(parentFragmentManager, null)
        }
    }

    override fun trackListingLoaded(response: ProductListResponse) {
        // The page type is fixed to OfferPage; the source page comes from the first previous page,
        // or UnKnown when previousPages is null.
        EventTracker.trackOfferListingLoad(
            response,
            -1,
            couponOfferId,
            EventTracker.PageType.OfferPage,
            previousPages?.get(0)?.page ?: EventTracker.PageType.UnKnown,
            previousPageMeta as PageState?,
            fromDynamicOffers,
            interaction
        )
    }

    override fun openProductDescription(
        product: Product?,
        alias: String?,
        type: Int,
        isSponsored: Boolean,
        nextProductDetailPageState: PageState?,
        shouldRefresh: Boolean,
        trackingDataPLPtoPDP: PlpToPdpTrackingData?,
        isNavigatedFromNotification: Boolean
    ) {
        // Carry the previous page's site navigation over to the product page
        if (!fromDynamicOffers) {
            // Missing navigation values are passed on as empty strings rather than skipped.
            val previousPageMeta = previousPageMeta as PageState?
            if (null != previousPageMeta) {
                MixpanelEvents.putSiteNavigationMeta(
                    nextProductDetailPageState!!,
                    MixpanelEvents.getSiteNavigation(previousPageMeta)
                        ?: "", MixpanelEvents.getSiteSubNavigation(previousPageMeta) ?: ""
                )
            }
        }
        super.openProductDescription(
            product,
            alias,
            type,
            isSponsored,
            nextProductDetailPageState,
            shouldRefresh,
            trackingDataPLPtoPDP,
            isNavigatedFromNotification
        )
    }

    override val analyticsPageName: String
        get() = "couponListingPage"

    override fun getCurrentPage(): PageType = PageType.CouponOfferPage

    override fun handleBundle() {
        super.handleBundle()
        // Argument keys are upper-case here, while the filter bundles forward the id as
        // "coupon_offer_id".
        couponOfferId = arguments?.getInt("COUPON_OFFER_ID", 0) ?: 0
        arguments?.getString("PRODUCT_ID", "")

        brandTitle = getString(R.string.offer_title)
        fromDynamicOffers = arguments?.getBoolean("FROM_DYNAMIC_OFFERS", false) ?: false
        interaction = arguments?.getString("INTERACTION", "") ?: ""
    }

    override fun fetchPage(pageNo: Long, forceRefresh: Boolean) {
        val callback = FragmentApiCallback(this, forceRefresh)
        // Clearing cancels any request still in flight, so only the latest page's response reaches
        // the callbacks.
        apiDisposable.clear()
        apiDisposable.add(
            RetrofitApiProvider(
                this.context
            ).getCouponOfferProducts(
                couponOfferId,
                filterController.buildPageParams(pageNo),
                if (pageNo == 1L) createLoadCallback(
                    callback,
                    pageNo
                ) else NextPageProductListCallback(this, callback, pageNo)
            )
        )
    }

    /**
     * The empty-state key is the offer id as text, for example "0" when no id was passed.
     */
    override val emptyText: String
        get() = couponOfferId.toString()

    companion object
}
