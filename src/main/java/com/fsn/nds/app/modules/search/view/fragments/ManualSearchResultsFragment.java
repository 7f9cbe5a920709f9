/*
 * Product listing for a typed search. handleBundle reads the search term and store from the
 * arguments, and may parse a pre-fetched first page from JSON into pendingResponse, which
 * fetchPage hands over once without a request. A response can carry an HTML message, which is
 * shown above the grid and hides the brand title and count. Filters open either as a bottom sheet
 * or as a separate screen, chosen by remote config; both carry the search term and return with
 * request code 100. Analytics get the keyword, a page-source string and the query expansion data.
 */
package com.fsn.nds.app.modules.search.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.modules.filters.v2.fragments.FiltersFragment;
import com.fsn.nds.app.modules.filters.v3.fragments.FiltersBottomSheetFragment;
import com.fsn.nds.app.modules.filters.v3.fragments.SearchResultsFiltersFragment;
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails;
import com.fsn.nds.app.modules.plp.PLPMXTrackingData;
import com.fsn.nds.app.modules.plp.fragments.ProductListSource;
import com.fsn.nds.app.objects.PLPData;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.routes.AppScreen;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.utils.fragments.FragmentApiCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.app.widgets.FallbackView;
import com.fsn.nds.infrastructure.CrashlyticsLog;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ManualSearchResultsFragment extends SearchFragment {

    public String searchTerm;
    /**
     * The store used when the arguments give none; handleBundle sets it again from "search-store".
     */
    public String searchStore = "nykaa";
    /**
     * Delivered at most once: fetchPage clears it after handing over page 1.
     */
    public ProductListResponse pendingResponse;
    /** True while a search message is shown above the results. */
    public boolean isGridCompact;

    @BindView(R.id.txt_message_plp)
    TextView txtMessage;

    @Override
    public final void openFilters(String filterKey) {
        PlpConfig plpConfig = getEnableBottomQuickFilters();
        // The bottom sheet is used unless a config exists and its filter UI version equals "v2",
        // ignoring case; a null config also takes the bottom sheet.
        if (plpConfig == null || !"v2".equalsIgnoreCase(plpConfig.getFilterUIVersion())) {
            ArrayList filters = this.filterList;
            LinkedHashMap selectedFilterValues = this.selectedFilterValues;
            LinkedHashMap filterSelections = this.filterSelections;
            HashMap valueKeys = this.filterValueKeys;
            String term = this.searchTerm;
            String entityIdOrEmpty = getEntityIdOrEmpty();
            PLPData buildPlpData = buildPlpData();
            PageTrackingData.PageState currentPageMeta = getCurrentPageMeta();
            PageTrackingData.PageState[] previousPages = this.previousPages;
            LocalDeliveryDetails localDeliveryDetails = this.localDeliveryDetails;
            PLPMXTrackingData trackingData = this.trackingData;
            // Only whether a hybrid ad product id is present is passed, not the id itself.
            boolean isNotEmpty = !TextUtils.isEmpty(this.hybridAdProductId);
            HashMap appliedFilters = this.appliedFilterMap2;
            SearchAnalyticsData searchAnalyticsData = this.analyticsPageTracker;
            SearchResultsFiltersFragment searchResultsFiltersFragment = new SearchResultsFiltersFragment();
            Bundle createArguments = FiltersBottomSheetFragment.createArguments(searchAnalyticsData, currentPageMeta, localDeliveryDetails, trackingData, buildPlpData, null, entityIdOrEmpty, filterKey, filters, valueKeys, selectedFilterValues, filterSelections, appliedFilters, isNotEmpty, previousPages);
            createArguments.putString("search-term", term);
            searchResultsFiltersFragment.setArguments(createArguments);
            // Making this fragment the target, with code 100, sends the sheet's result back here.
            searchResultsFiltersFragment.setTargetFragment(this, 100);
            searchResultsFiltersFragment.show(getParentFragmentManager(), FiltersBottomSheetFragment.class.getName());
            return;
        }
        // The v2 path opens a separate screen that gets only the filter list, selected values,
        // term and filter key, plus page meta, and returns with code 100.
        FragmentActivity activity = getActivity();
        ArrayList filterItems = this.filterList;
        LinkedHashMap selectedValues = this.selectedFilterValues;
        String query = this.searchTerm;
        PageTrackingData.PageState pageMeta = getCurrentPageMeta();
        PageTrackingData.PageState[] pageHistory = previousPages;
        Intent intent = AppScreen.V2ManualSearchResultsFilterScreen.getIntent(activity);
        Bundle newArguments = FiltersFragment.newArguments(filterItems, selectedValues, null, query, filterKey);
        // The term goes in both as a FiltersFragment argument and under the "search-term" key that
        // this search flow reads.
        newArguments.putString("search-term", query);
        startActivityForResult(intent.putExtras(newArguments).putExtras(NdsBaseActivity.addPreviousPageMeta(pageMeta, pageHistory)), 100);
    }

    @Override
    public final void openCollectionListing() {
        FragmentActivity activity = getActivity();
        String term = this.searchTerm;
        PageTrackingData.PageState currentPageMeta = getCurrentPageMeta();
        Intent intent = AppScreen.NewCollectionManualSearchResultsScreen.getIntent(activity);
        Bundle bundle = new Bundle();
        bundle.putString("search-term", term);
        // The collection screen gets the term and only the current page meta, not the earlier
        // pages.
        startActivity(intent.putExtras(bundle).putExtras(NdsBaseActivity.addPreviousPageMeta(currentPageMeta)));
    }

    @Override
    public void initPresenter() {
        // Built before applyTopGenderFilter runs; subclasses that call super receive this
        // controller and can adjust it afterwards.
        this.filterController = new ProductListSource(this, 1);
        applyTopGenderFilter();
    }

    /** Hides the brand title and the product count (a search message takes their place). */
    public final void hideBrandAndCount() {
        // Each view is checked for null before it is hidden, so the call does nothing for a view
        // that is absent.
        if (txtBrandName != null) {
            txtBrandName.setVisibility(android.view.View.GONE);
        }
        if (productCount != null) {
            productCount.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public final void updateTitleAndCount() {
        // Set before super, so the inherited title logic shows the search term as the brand title.
        this.brandTitle = this.searchTerm;
        super.updateTitleAndCount();
    }

    @Override
    public final FallbackView.EmptyStateType getFallbackType() {
        // With no hidden products the empty state is always NoSearchResult; otherwise the parent
        // decides.
        if (!hasHiddenProducts()) {
            return FallbackView.EmptyStateType.NoSearchResult;
        }
        return super.getFallbackType();
    }

    @Override
    public final void fillAnalyticsParams(HashMap params) {
        params.put("search_keyword", this.searchTerm);
        // For example, term "lipstick" gives source "<page name>:lipstick", where the page name
        // comes from SearchListPage.
        params.put("source", EventTracker.PageType.SearchListPage.getPageName() + ":" + this.searchTerm);
    }

    @Override
    public final void populateTracker(ProductListResponse productListResponse, SearchAnalyticsData searchAnalyticsData) {
        super.populateTracker(productListResponse, searchAnalyticsData);
        // The parent fills the tracker first; the query expansion type and term are then added
        // from the response.
        searchAnalyticsData.redirectQuery = productListResponse.getQueryExpansionType();
        searchAnalyticsData.expandedQuery = productListResponse.getQueryExpansionTerm();
    }

    @Override
    public final void handleBundle() {
        super.handleBundle();
        if (getArguments() != null) {
            // A missing term becomes an empty string, not null.
            this.searchTerm = getArguments().getString("search-term", "");
            this.searchStore = getArguments().getString("search-store", "nykaa");
            String string = getArguments().getString("jsonResponse");
            if (string != null) {
                try {
                    // On success the JSON is removed from the arguments, so a later call cannot
                    // parse it again. On failure the raw string and the exception are logged,
                    // pendingResponse stays null, and page 1 is fetched normally.
                    this.pendingResponse = (ProductListResponse) GsonHelper.getInstance().fromJson(ProductListResponse.class, string);
                    getArguments().remove("jsonResponse");
                } catch (Exception e) {
                    CrashlyticsLog.setCustomKey("manualSearch:json:", string);
                    CrashlyticsLog.recordException(e);
                }
            }
        }
    }

    @Override
    public final void fetchPage(long page, boolean isRefresh) {
        // Only page 1 with a pending response skips the request; every other page, or page 1 with
        // nothing pending, is fetched by the parent.
        if (page != 1 || this.pendingResponse == null) {
            super.fetchPage(page, isRefresh);
        } else {
            // The first page was passed in with the arguments, so it is delivered without a request
            ((ApiCallback) createLoadCallback(new FragmentApiCallback(this, isRefresh), page)).onSuccess(this.pendingResponse);
            // Cleared so that a later refresh of page 1 makes a real request.
            this.pendingResponse = null;
        }
    }

    @Override
    public final void handleProductListResponse(ProductListResponse productListResponse) {
        super.handleProductListResponse(productListResponse);
        String message = productListResponse.getMessage();
        if (!TextUtils.isEmpty(message)) {
            this.txtMessage.setText(Html.fromHtml(message));
            // Links in the message become clickable only when its text contains "href".
            if (message.contains("href")) {
                this.txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
            }
            this.txtMessage.setVisibility(View.VISIBLE);
            // Set with the message shown; the else path below resets it and hides the message, so
            // an old message does not linger on a later response.
            this.isGridCompact = true;
            hideBrandAndCount();
            return;
        }
        this.isGridCompact = false;
        this.txtMessage.setVisibility(View.GONE);
    }
}
