/*
 * Records one search and its listing context in fields that callers fill before calling
 * trackSearch. trackSearch sets searchTracked and sends a Mixpanel "search_listing_loads" event,
 * but only when the source page is the search list page. It then always logs the search to
 * AppsFlyer, CleverTap and Firebase and returns a label built from the source page and the tag or
 * query. JSON errors escape unchecked through sneakyThrow. getDisplayName and toString give short
 * text forms used as the search type and for logging.
 */
package com.fsn.nds.app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.objects.SearchSuggestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchAnalyticsData implements Serializable {
    public String searchQuery = "";
    public String typedKeyword = "";
    public String eventName;
    public SearchMethod searchMethod;
    public SearchSuggestion.SuggestionType suggestionType;
    public String label;
    public boolean searchTracked;
    public int resultCount;
    /**
     * Zero-based; trackSearch reports it one-based and skips it when negative.
     */
    public int suggestionPosition;
    public String expandedQuery;
    public String redirectQuery;
    public String searchTag;
    public List recentItems;
    public String siteNavigation;
    public String siteSubNavigation;
    public String queryListing;
    public boolean saleTimerShown;
    public boolean salePriceLive;
    public int productsWithUrgencyTags;
    public boolean priceRevealProduct;
    public String eddWidgetType;
    public String pincode;
    public boolean serviceable;
    public String filterUrl;
    /**
     * Keys must be Strings and values Integers, because trackSearch casts them when it builds
     * "inline_widget_list".
     */
    public Map inlineWidgets;
    public PageTrackingData.PageState searchLocation;
    public EventTracker.PageType sourcePage;
    public String searchPage;
    public String userSegment;
    public long latencyTime;
    public String plpId;
    public String entityType;
    public String entityValue;
    public String entityName;
    public String productIdsAsString;
    public String productListingMode;


    /**
     * Prefers a non-empty label, then the search method name, else ""; e.g. a null label with
     * ManualSearch gives "ManualSearch".
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(label) ? searchMethod != null ? searchMethod.getName() : "" : label;
    }

    public void appendSuggestion(SearchSuggestion suggestion) {
        if (!TextUtils.isEmpty(suggestion.getSuggestionSubtitle())) {
            suggestion.getSuggestionWord();
            " | ".concat(suggestion.getSuggestionSubtitle());
        } else {
            suggestion.getSuggestionWord();
        }
    }

    /**
     * Returns e.g. "App:Search:shoes" when sourcePage is null, searchTag is empty and the query is
     * "shoes"; with a tag, the tag replaces the query.
     */
    public String trackSearch(Context context) {
        try {

            // The flag is set before any event is sent, so it stays true even if a later step
            // throws.
            searchTracked = true;


            // Calling equals on the constant keeps a null sourcePage safe and skips the whole
            // Mixpanel block.
            if (EventTracker.PageType.SearchListPage.equals(sourcePage)) {
                JSONObject object = new JSONObject();
                String searchTitle = "search:" + searchQuery;


                // Both locations come from the search location's page and are null when
                // searchLocation is null; interaction_location may be replaced further down.
                object.put("page", searchTitle)
                        .put("page_type", "searchPage")
                        .put("search_location", MixpanelEvents.getPageLocationName(searchLocation != null ? searchLocation.getPage() : null))
                        .put("interaction_location", MixpanelEvents.getPageLocationName(searchLocation != null ? searchLocation.getPage() : null));

                if (SearchAnalyticsData.SearchMethod.SearchedFromSuggestions == this.searchMethod ||
                        SearchAnalyticsData.SearchMethod.ManualSearch == this.searchMethod) {
                    object.put("search_typed_keyword", typedKeyword);
                }


                object.put("search_keyword", searchQuery);

                object.put("search_type", getDisplayName());
                object.put("search_result_count", resultCount);

                // Added when any part is set, and missing parts print as "null"; e.g. name "x"
                // alone gives "x|null|null".
                if (entityName != null || entityType != null || entityValue != null) {
                    object.put("entity_details", entityName
                            + "|" + entityType + "|" + entityValue);
                }

                if (expandedQuery != null || redirectQuery != null) {
                    object.put("query_expansion_details", expandedQuery
                            + "|" + redirectQuery);
                }

                // True only for a redirectQuery of "query_redirection", in any case; null gives
                // false.
                object.put("is_search_redirection", "query_redirection".equalsIgnoreCase(redirectQuery));

                if (SearchAnalyticsData.SearchMethod.SearchedFromSuggestions.equals(this.searchMethod)) {
                    if (this.suggestionType != null) {
                        object.put("suggestion_type", this.suggestionType.getValue());
                    }

                    if (this.suggestionPosition > -1) {
                        // Stored 0 is reported as 1.
                        object.put("suggestion_position", this.suggestionPosition + 1);
                    }
                }

                object.put("listing_opened", "search:query:" + searchQuery);
                object.put("site_navigation", "search");
                object.put("site_sub_navigation", searchTitle);

                // Kept on the object so the navigation values stay available after the event is
                // sent.
                siteNavigation = "search";
                siteSubNavigation = searchTitle;

                MixpanelEvents.addCommonProperties(object);

                if (TextUtils.isEmpty(this.eddWidgetType)) {
                    object.put("is_edd_widget_shown", false);
                } else {
                    object.put("is_edd_widget_shown", true);
                    object.put("edd_widget_type", this.eddWidgetType);
                }

                if (TextUtils.isEmpty(this.pincode)) {
                    object.put("is_pincode_exists", false);
                } else {
                    // Serviceability is only reported when a pincode exists.
                    object.put("is_serviceable", serviceable);
                    object.put("is_pincode_exists", true);
                    object.put("pincode_value", pincode);
                }

                if (searchMethod == SearchMethod.RecentSearchesFromDn) {
                    // JSONObject.put replaces the earlier interaction_location, so recent searches
                    // report the query page and the display name instead.
                    object.put("interaction_location", EventTracker.PageType.SearchQueryPage.getPageName() + ":" + getDisplayName());
                }

                object.put("is_sale_timer_shown", this.saleTimerShown);

                object.put("sale_price_live_flag", this.salePriceLive);
                MixpanelEvents.addMerchandisingDetails(eventName, object);
                object.put("listing_type", "searchListingPage");
                object.put("listing_value", searchQuery == null ? "" : searchQuery);
                String filter = this.filterUrl;
                // True for any non-null, non-empty filter URL.
                boolean domainInfo = !(filter == null || filter.length() == 0);

                object.put("is_filtered_url", domainInfo);
                if (inlineWidgets != null && !inlineWidgets.isEmpty()) {
                    JSONArray inlineWidgetsJsonArray = new JSONArray();
                    Iterator<Map.Entry> itr = inlineWidgets.entrySet().iterator();
                    while (itr.hasNext()) {
                        Map.Entry pair = itr.next();
                        // Each entry becomes "key:value"; e.g. ("banner", 4) gives "banner:4".
                        String modulePosition = (String) pair.getKey() + ":" + (Integer) pair.getValue();
                        inlineWidgetsJsonArray.put(modulePosition);
                    }
                    object.put("inline_widget_list", inlineWidgetsJsonArray);
                }

                if (!TextUtils.isEmpty(userSegment)) {
                    object.put("user_segment", userSegment);
                    // Latency is only sent together with a non-empty user segment.
                    object.put("latency_time", latencyTime);
                }

                if (!TextUtils.isEmpty(plpId)) {
                    object.put("plp_id", plpId);
                }

                MixpanelEvents.sendEvent("search_listing_loads", object);
                // Set only on this branch, after the event has been sent.
                queryListing = "search:query:" + searchQuery;
            }

            // Falls back to "" when no method is set; the three services below all use this value.
            String searchType = searchMethod != null ? searchMethod.getName() : "";

            HashMap appsFlyerParams = new HashMap<>();
            AppsFlyerTracker.addUserParams(context, appsFlyerParams);
            appsFlyerParams.put("af_search_results", resultCount);
            appsFlyerParams.put("searchTerm", searchQuery);
            appsFlyerParams.put("searchType", searchType);
            AppsFlyerTracker.logEvent2(context, "af_search", appsFlyerParams);

            HashMap cleverTapParams = new HashMap<>();
            CleverTapEvents.addCommonProperties(context, searchType, cleverTapParams);
            cleverTapParams.put("keyword", searchQuery);
            cleverTapParams.put("no_of_results", resultCount);
            // True when at least one result was found.
            cleverTapParams.put("status", resultCount > 0);
            CleverTapEvents.pushEvent(context, "Search", cleverTapParams);

            Bundle bundle = new Bundle();
            FirebaseEvents.addUserParams(context, bundle);
            bundle.putString("search_term", searchQuery);
            bundle.putString("searchType", searchType);
            bundle.putInt("search_results", resultCount);
            FirebaseEvents.logEvent(bundle, "search");

            return (sourcePage != null ? "App:Search:" + sourcePage.getPageName() : "App:Search") + ":"
                    + (!TextUtils.isEmpty(searchTag) ? searchTag : searchQuery);
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw only satisfies the compiler that this path
            // ends.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked JSONException of JSONObject.put without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original JSONException object propagates
        // unchanged even though no checked exception is declared.
        throw (T) thrown;
    }

    /**
     * getName returns the constant's declared name, which is reported as the search type.
     */
    public enum SearchMethod {
        SearchedFromSuggestions,
        SearchedFromHistory,
        ManualSearch,
        TrendingSearch,
        RecentSearchesFromDn,
        ImageSearch;

        public String getName() {
            return this.name();
        }
    }

    /**
     * Joins the non-null query, method and suggestion type with "-"; e.g. "shoes-ManualSearch".
     */
    @Override
    public String toString() {
        List<String> elements = new ArrayList<>();
        if (this.searchQuery != null) {
            elements.add(this.searchQuery);
        }
        if (this.searchMethod != null) {
            elements.add(this.searchMethod.getName());
        }
        if (this.suggestionType != null) {
            elements.add(this.suggestionType.getName());
        }
        return TextUtils.join("-", elements);
    }
}
