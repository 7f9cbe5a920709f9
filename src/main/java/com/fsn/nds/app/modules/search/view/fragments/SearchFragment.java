/*
 * Specializes the filterable product list for search results. Search analytics state comes from a
 * serialized tracker in the fragment arguments. Most tracking and labeling methods read that
 * tracker and fall back to the parent's value or a fixed default when it is null. When a product
 * list loads, the tracker is filled with result, filter and delivery details and the search event
 * is sent. Tapping a suggestion builds an intent by suggestion type and passes it to the hosting
 * activity. Presenter setup adds a top gender filter flag when remote config allows it.
 */
package com.fsn.nds.app.modules.search.view.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.modules.plp.FomoTimerHelper;
import com.fsn.nds.app.modules.plp.fragments.FilterProductListFragment;
import com.fsn.nds.app.modules.plp.fragments.ProductListFragment;
import com.fsn.nds.app.objects.RemoteConfig.MediaConfig;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.app.routes.RouteNavigator;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFragment extends FilterProductListFragment {
    public static final int DEFAULT_VALUE=0;

    @Override
    public boolean isAnalyticsEnabled() {
        // Reports analytics as disabled, while this class records its own search event in
        // onProductListLoaded.
        return false;
    }

    @Override
    public final boolean isSuggestionSelectable(SearchSuggestion suggestion) {
        // Returns false without navigating for a null suggestion or a detached fragment. After
        // that check the hosting activity must implement RouteNavigator for the cast to succeed.
        if (suggestion == null || getActivity() == null) return false;
        RouteNavigator navigator = (RouteNavigator) getActivity();
        Intent intent = null;
        // Each type maps to one screen. Query keeps the suggestion's filter data, LocalQuery runs
        // the same manual search with null filters, Product opens the item by SKU, and Category
        // and Brand open a listing by id.
        switch (suggestion.getType()) {
            case Query:
                intent = ScreenRouter.createManualSearchResultsIntent(getActivity(), suggestion.getSuggestionWord(), analyticsPageTracker, suggestion.getFilterData(), (EventTracker.PageType) getPreviousPage());
                break;

            case LocalQuery:
                intent = ScreenRouter.createManualSearchResultsIntent(getActivity(), suggestion.getSuggestionWord(), analyticsPageTracker, null, (EventTracker.PageType) getPreviousPage());
                break;

            case Product:
                intent = ScreenRouter.createSearchResultProductDescriptionIntent(getActivity(), suggestion.getSku(), analyticsPageTracker, (EventTracker.PageType) getPreviousPage());
                break;

            case Category:
            case Brand:
                intent = ScreenRouter.createSearchResultsListingIntent(getActivity(), suggestion.getId(), analyticsPageTracker, suggestion.getFilterData(), (EventTracker.PageType) getPreviousPage());
                break;
            case NativeLandingPage:
                // A landing page is built only for a non-empty id. For example, id "sale" gives
                // the inventory URL plus "?page_type=sale". An empty id leaves the intent null, so
                // the method returns false.
                if (!TextUtils.isEmpty(suggestion.getId())) {
                    String url = ApiConfig.getInventoryUrl() + "?page_type=" + suggestion.getId();
                    intent = ScreenRouter.createNdnLandingIntent(getActivity(), url, analyticsPageTracker, (EventTracker.PageType) getPreviousPage());
                }
                break;

            default:
                // Unknown types are only logged and leave the intent null.
                Log.d("plp_redirection", "Invalid Type");
                break;
        }

        // Returns true only when an intent was built and handed to the navigator.
        if (null != intent) {
            navigator.navigate(intent);
            return true;
        }

        return false;
    }

    @Override
    public String getTrackerSource() {
        // With a tracker, the source is its queryListing; without one, the parent's source is
        // used.
        return analyticsPageTracker != null ? analyticsPageTracker.queryListing : super.getTrackerSource();
    }


    @Override
    public void onProductListLoaded(ProductListResponse response) {
        //track only for normal search
        if (analyticsPageTracker != null && !analyticsPageTracker.searchTracked) {
            populateTracker(response, analyticsPageTracker);
            analyticsPageTracker.plpId = response.getCategoryId();
            analyticsPageTracker.productsWithUrgencyTags = ProductListFragment.awaitUrgencyTags(response.getProducts());
            boolean defaultPriceRevealProduct = ProductListFragment.hasPriceRevealProduct(response.getProducts());
            analyticsPageTracker.priceRevealProduct = defaultPriceRevealProduct;
            // saleTimerShown needs both a FOMO timer presenter on this screen and an active timer
            // in the response's fomo tag.
            analyticsPageTracker.saleTimerShown = fomoTimerPresenter != null && FomoTimerHelper.isTimerActive(response.getFomoTag());
            analyticsPageTracker.salePriceLive = ProductListFragment.hasSalePriceLiveProduct(response.getProducts());
            analyticsPageTracker.inlineWidgets = this.productIdToFieldMap;
            // The user segment comes from the wishlist view model, given the cached remote
            // "searchConfig" entry.
            analyticsPageTracker.userSegment = getWishlistViewModel().getSearchPersonaKey((SearchConfig) RemoteConfigManager.getCachedConfig(SearchConfig.class, "searchConfig"));
            analyticsPageTracker.latencyTime = response.timestamp;
            // The parameters returned by trackSearch are kept in trackingParams for later use by
            // this fragment.
            trackingParams = analyticsPageTracker.trackSearch(getContext());
        }
    }

    @Override
    public void fillAnalyticsParams(HashMap<String, String> params) {
        String query;
        String source;
        // A missing tracker counts as an empty query, so "search_keyword" is then put as an empty
        // string.
        if (analyticsPageTracker == null) {
            query = "";
        } else {
            query = analyticsPageTracker.searchQuery;
        }
        // An empty query gives the page name alone. A query such as "kajal" gives the page name
        // plus ":kajal".
        if (TextUtils.isEmpty(query)) {
            source = EventTracker.PageType.SearchListPage.getPageName();
        } else {
            source = EventTracker.PageType.SearchListPage.getPageName() + ":" + query;
        }

        params.put("search_keyword", query);
        params.put("source", source);
    }

    @Override
    public String getEmptyText() {
        // The empty-state text is the search query itself, or empty without a tracker.
        return analyticsPageTracker != null ? analyticsPageTracker.searchQuery : "";
    }

    /**
     * Copies result details, the current filter string, the listing mode and delivery details into
     * the given tracker. It sends nothing itself.
     */
    public void populateTracker(ProductListResponse response, SearchAnalyticsData gaDataWrapper) {
        PlpConfig plpConfig = getEnableBottomQuickFilters();
        MediaConfig mediaConfig = plpConfig != null ? plpConfig.getMediaConfig() : null;
        boolean isShopThroughVideo = mediaConfig != null && mediaConfig.isEnabled();
        if (isShopThroughVideo && response.getVideoMediaSources() != null) {
            response.getVideoMediaSources().size();
        }

        // tracking normal search query
        gaDataWrapper.resultCount = response.getCount();
        // Product ids are joined only for a non-empty list, so an empty result leaves
        // productIdsAsString as it was. Each element is cast to Product, so the list must hold
        // only Product items.
        if (response.getProducts() != null && !response.getProducts().isEmpty()) {
            ArrayList<String> productIds = new ArrayList<>();
            for (Object product : response.getProducts()) {
                productIds.add(((com.fsn.nds.app.objects.Product) product).getId());
            }
            gaDataWrapper.productIdsAsString = AppUtils.joinItems(productIds);
        }
        gaDataWrapper.searchTag = response.getTitle();
        gaDataWrapper.sourcePage = EventTracker.PageType.SearchListPage;
        gaDataWrapper.entityName = response.getEntityCoverage();
        gaDataWrapper.entityType = response.getEntityType();
        gaDataWrapper.entityValue = response.getEntityValues();
        gaDataWrapper.filterUrl = filterQueryString;
        gaDataWrapper.productListingMode = this.getFilterMode();
        JsonElement trackingMetadata = response.getTrackingMetadata();
        // The event name is set only for non-null metadata that is not a JsonNull.
        if (null != trackingMetadata && !(trackingMetadata instanceof JsonNull)) {
            gaDataWrapper.eventName = trackingMetadata.toString();
        }
        gaDataWrapper.eddWidgetType = eddDisplayMode;
        // Without local delivery details the pincode is null and serviceable is false. A null
        // isServiceable also yields false through Boolean.TRUE.equals.
        gaDataWrapper.pincode = localDeliveryDetails != null ? localDeliveryDetails.getPincode() : null;
        gaDataWrapper.serviceable = localDeliveryDetails != null ? Boolean.TRUE.equals(localDeliveryDetails.isServiceable()) : false;
    }

    public final void applyTopGenderFilter() {
        // Both the quick-filter and top-gender switches in the PLP config must be on. Otherwise
        // the filter parameters are left unchanged.
        boolean isGenderFilterEnabled = RemoteConfigs.getPlpConfig().isEnableQuickFilters() && RemoteConfigs.getPlpConfig().isGenderTopFilterEnabled();
        if (isGenderFilterEnabled) {
            filterController.params.put("isTopGenderEnabled", "1");
        }
    }

    @Override
    public void handleBundle() {
        // Parent bundle handling runs first, then the tracker is read from "search-tracker". It
        // stays null without arguments or without that key, which the getters here handle by
        // falling back.
        super.handleBundle();
        if (getArguments() != null) {
            analyticsPageTracker = (SearchAnalyticsData) getArguments().getSerializable("search-tracker");
        }
    }

    @Override
    public final void onPageMetaCreated(PageTrackingData.PageState state) {
        // The page title meta always gets the entity id or empty. The search term is added only
        // when a tracker exists.
        final String entity = getEntityIdOrEmpty();
        state.getMeta().put("pw-meta-page-title", entity);

        if (analyticsPageTracker != null) {
            state.getMeta().put("search-activity-search-term", analyticsPageTracker.searchQuery);
        }
    }

    @Override
    public String getTrackingListingType() {
        // Listing type and value come from the tracker's siteNavigation and siteSubNavigation when
        // it exists, else from the parent.
        return analyticsPageTracker != null ? analyticsPageTracker.siteNavigation : super.getTrackingListingType();
    }

    @Override
    public String getTrackingListingValue() {
        return analyticsPageTracker != null ? analyticsPageTracker.siteSubNavigation : super.getTrackingListingValue();
    }

    @Override
    public final String getAnalyticsPageName() {
        return "searchListingPage";
    }

    @Override
    public final String getClickSourceName() {
        // The click source is "search:keyword:" plus the query, for example
        // "search:keyword:kajal", or "Other" without a tracker.
        return analyticsPageTracker == null ? "Other" : "search:keyword:" + analyticsPageTracker.searchQuery;
    }

    @Override
    public final Object getCurrentPage() {
        return EventTracker.PageType.SearchListPage;
    }

    @Override
    public final EventTracker.PageType getPageType3() {
        return EventTracker.PageType.SearchListPage;
    }

    @Override
    public String buildFilterKey() {
        // The filter key is "search:" plus the query, so different queries get different keys.
        // Without a tracker it is just "search:".
        return analyticsPageTracker != null ? "search:" + analyticsPageTracker.searchQuery : "search:";
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The gender flag is added only after the parent's presenter setup has run.
        applyTopGenderFilter();
    }

    @Override
    public final boolean shouldObserveLifecycle(final HashMap params) {
        return true;
    }
}
