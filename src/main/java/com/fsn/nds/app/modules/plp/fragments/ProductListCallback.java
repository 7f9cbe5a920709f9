/*
 * Handles a product-list API response for ProductListFragment and reports it to analytics.
 * onSuccess stops at once if the response redirects to a selectable suggestion. For a non-empty
 * page it then updates the title and count, banner and video media, the trending strip and the
 * brand follow button. It passes the data to handleProductListResponse and the wrapped callback
 * and schedules any fomo tag. Search-complete tracking then runs for null, empty and full
 * responses, and an empty result ends in an EmptyState error through onError, which stops the
 * listing trace and rebuilds tracking data.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;
import android.widget.PopupWindow;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.tracker.models.PageLoadPojo;
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider;
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker;
import com.fsn.nds.app.analytics.tracker.provider.common.Tracker2;
import com.fsn.nds.app.analytics.tracker.retina.RetinaSearchEventPojo;
import com.fsn.nds.app.modules.orders.DispatchRunnable;
import com.fsn.nds.app.modules.orders.OrderActionRunnable;
import com.fsn.nds.app.modules.plp.PLPMXTrackingData;
import com.fsn.nds.app.modules.plp.PlpRequestParams;
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter;
import com.fsn.nds.app.modules.plp.follow.view.CoachmarkPopupVariant1;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.app.objects.FomoTag;
import com.fsn.nds.app.objects.Media;
import com.fsn.nds.app.objects.RemoteConfig.MediaConfig;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.utils.ResultCallback;
import com.fsn.nds.app.utils.ViewMarginUtils;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.utils.fragments.FragmentApiCallback;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.callbacks.WeakApiCallback;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProductListCallback extends WeakApiCallback {

    public final ProductListFragment fragment;
    /**
     * Wrapped fragment callback that gets the product list on a non-empty success and every error.
     */
    public final ApiCallback callback;
    /**
     * Start time of the request, passed to onProductsAppended with the new products.
     */
    public final long requestStartTime;

    public ProductListCallback(ProductListFragment fragment, ResultCallback
            resultCallback, FragmentApiCallback fragmentApiCallback, long requestStartTime) {
        super(resultCallback);
        this.fragment = fragment;
        this.callback = fragmentApiCallback;
        this.requestStartTime = requestStartTime;
    }

    @Override
    public final void onSuccess(Object result) {
        final ProductListResponse data = (ProductListResponse) result;
        // A null response, a null product list and an empty list all count as empty; a null
        // response skips all UI work but still reaches tracking and the empty-state error.
        final boolean isEmptyData = data == null || data.getProducts() == null ||
                data.getProducts().isEmpty();
        final ProductListFragment fragment = this.fragment;
        if (data != null) {
            // A redirect handled as a suggestion ends processing here, with no tracking, no
            // wrapped callback and no error.
            if (fragment.isSuggestionSelectable(data.getRedirectPage())) {
                return;
            }

            if (!isEmptyData) {
                // The total is taken only from non-empty pages, so an empty page keeps the
                // previous count and title.
                fragment.totalProductCount = data.getCount();

                if (data.getTitle() != null) {
                    fragment.brandTitle = data.getTitle();
                }

                fragment.updateTitleAndCount();

                List<Media> bannerImages = data.getBannerImages();
                PlpConfig plpConfig = fragment.getEnableBottomQuickFilters();
                MediaConfig mediaConfig = plpConfig == null ? null : plpConfig.getMediaConfig();
                // A video is added only when the media config exists and is enabled and the
                // response carries at least one video source; only the first source is used.
                if (mediaConfig != null
                        && mediaConfig.isEnabled()
                        && data.getVideoMediaSources() != null
                        && !data.getVideoMediaSources().isEmpty()) {

                    // A new list is made when there are no banner images, so a lone video still
                    // shows. Otherwise the video goes into the response's own list at index 0:
                    // banners [A, B] and video V give [V, A, B] before applyMediaConfig.
                    if (bannerImages == null) {
                        bannerImages = new ArrayList<>();
                    }

                    bannerImages.add(0, (Media) data.getVideoMediaSources().get(0));
                    PlpConfig currentPlpConfig = fragment.getEnableBottomQuickFilters();
                    MediaConfig currentMediaConfig = currentPlpConfig == null ? null
                            : currentPlpConfig.getMediaConfig();
                    if (currentMediaConfig != null) {
                        fragment.applyMediaConfig(bannerImages, currentMediaConfig);
                    }
                }

                // The top widget's third margin argument follows the banner: 16dp when the banner
                // shows, 0 when it is hidden.
                if (bannerImages != null && !bannerImages.isEmpty()) {
                    fragment.bannerView.setItems(bannerImages);
                    fragment.bannerView.getView().setVisibility(View.VISIBLE);
                    ViewMarginUtils.setMargins(fragment.containerTopWidget, -1,
                            -1, AppUtils.dpToPx(16));
                } else {
                    fragment.bannerView.getView().setVisibility(View.GONE);
                    ViewMarginUtils.setMargins(fragment.containerTopWidget, -1,
                            -1, 0);
                }

                // The trending strip shows only on paged listings, so it stays hidden under the
                // new-arrivals sort and in WidgetProductListFragment2; its adapter's items are
                // replaced whole, not merged.
                if (fragment.isPagingEnabled() &&
                        data.getNowTrending() != null &&
                        data.getNowTrending().size() > 0) {
                    fragment.layoutTrendingProductsList.setAdapterListener(fragment);
                    PlpProductAdapter trendingAdapter = fragment.layoutTrendingProductsList.adapter;
                    trendingAdapter.items = data.getNowTrending();
                    trendingAdapter.notifyDataSetChanged();
                    fragment.layoutTrendingProductsList.setVisibility(View.VISIBLE);
                } else {
                    fragment.layoutTrendingProductsList.setVisibility(View.GONE);
                }

                fragment.isBrandListing = data.isBrand();
                // sortOrder holds the brand's category id on brand listings and null elsewhere;
                // PlpActionClickListener and the brand page-load event read it as the brand id.
                fragment.sortOrder = fragment.isBrandListing ?
                        data.getCategoryId() : null;

                // The button is only updated when it is already visible; a button that is GONE
                // takes the else path and stays hidden.
                if (data.isBrand() && fragment.getFollowConfig().isEnabled() &&
                        fragment.btnFollow.getVisibility() == View.VISIBLE) {
                    // The flag records whether the brand is in the followed set and picks
                    // "following" with a tick or "follow" with a plus.
                    fragment.isLoadingTrending = fragment.getFollowConfig().contains(data.getCategoryId());
                    fragment.btnFollow.setText(fragment.isLoadingTrending ?
                            R.string.following : R.string.follow);
                    fragment.btnFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            fragment.isLoadingTrending ? R.drawable.ic_tick : R.drawable.ic_plus_bold, 0, 0, 0);
                    fragment.btnFollow.setVisibility(View.VISIBLE);
                    // Only on auto-scroll and when the brand is eligible: the coachmark runnable
                    // is posted at once, and an OrderActionRunnable with action 7 runs after
                    // getCoachmarkDelay(). Both are kept in fragment fields.
                    if (fragment.isAutoScroll && fragment.getFollowConfig().isCoachmarkEligible(fragment.sortOrder)) {
                        final PopupWindow popupWindow = new CoachmarkPopupVariant1(fragment.getContext());
                        popupWindow.setOutsideTouchable(true);

                        fragment.btnFollowRunnable = new DispatchRunnable(3, fragment, popupWindow);
                        fragment.appliedFilters = new OrderActionRunnable(popupWindow, 7);
                        fragment.btnFollow.post(fragment.btnFollowRunnable);
                        fragment.btnFollow.postDelayed(fragment.appliedFilters, fragment.getFollowConfig().getCoachmarkDelay());
                    }
                } else {
                    fragment.btnFollow.setVisibility(View.GONE);
                }

                // The fragment, including FilterProductListFragment's first-page filter step, sees
                // the response before the wrapped callback gets the products.
                fragment.handleProductListResponse(data);
                callback.onSuccess(data.getProducts());
                FomoTag fomoTag = data.getFomoTag();
                if (fomoTag != null) {
                    // The fomo tag is posted to the list's queue, so it is handled after the
                    // current message rather than inline.
                    fragment.rProductList.post(new DispatchRunnable(4,
                            fragment,
                            fomoTag));
                }
                fragment.onProductsAppended(requestStartTime, data.getProducts());
            }

            // These two calls run for any non-null response that got past the redirect check,
            // empty ones included.
            fragment.notifyTraceReady();
            fragment.onProductListLoaded(data);
        }

        // Tracking from here runs even for a null response; the Retina fields are filled only from
        // non-null data, and missing tracking metadata becomes an empty JsonObject.
        fragment.prepareTracking();
        PlpRequestParams filterController = fragment.filterController;
        RetinaSearchEventPojo retinaSearchEventPojo = new RetinaSearchEventPojo();
        if (data != null) {
            retinaSearchEventPojo.setProductCount(data.getCount());
            retinaSearchEventPojo.setEntityType(data.getEntityType());
            retinaSearchEventPojo.setEntityValues(data.getEntityValues());
            retinaSearchEventPojo.setEntityCoverage(data.getEntityCoverage());
            retinaSearchEventPojo.setTrackingMetadata(data.getTrackingMetadata() != null
                    ? data.getTrackingMetadata() : new com.google.gson.JsonObject());
        }
        String sortName = filterController.sortOption.getDisplayName();
        HashMap filters = filterController.filterParams;
        HashMap params = filterController.params;
        PageLoadPojo pageLoadPojo = new PageLoadPojo();
        EventTracker.PageType pageType = fragment.getPageType3();
        // Search pages use the search term as id, name and term; brand pages use sortOrder as id
        // and brand id; all others use categoryId. The name always comes from getEntityIdOrEmpty.
        if (pageType == EventTracker.PageType.SearchListPage) {
            pageLoadPojo.setPageType("search_listing");
            String searchTerm = fragment.getEntityIdOrEmpty();
            pageLoadPojo.setPageId(searchTerm);
            pageLoadPojo.setPageName(searchTerm);
            pageLoadPojo.setPageSearchTerm(searchTerm);
        } else if (pageType == EventTracker.PageType.BrandListing) {
            pageLoadPojo.setPageId(fragment.sortOrder);
            pageLoadPojo.setPageBrandId(fragment.sortOrder);
            pageLoadPojo.setPageType("brand_listing");
            pageLoadPojo.setPageName(fragment.getEntityIdOrEmpty());
            pageLoadPojo.setPageBrandName(fragment.getEntityIdOrEmpty());
        } else {
            pageLoadPojo.setPageId(fragment.categoryId);
            pageLoadPojo.setPageCategoryId(fragment.categoryId);
            pageLoadPojo.setPageType("category_listing");
            pageLoadPojo.setPageName(fragment.getEntityIdOrEmpty());
            pageLoadPojo.setPageCategoryName(fragment.getEntityIdOrEmpty());
        }
        pageLoadPojo.setHybridPageType(fragment.hybridAdProductId);
        retinaSearchEventPojo.setSortType(sortName);
        retinaSearchEventPojo.setPageLoadPojo(pageLoadPojo);
        // The filter map and inline-filter flag are attached only when at least one filter param
        // is set.
        if (filters.size() > 0) {
            retinaSearchEventPojo.setFilterMap(filters);
            retinaSearchEventPojo.setHasInlineFilterApplied(fragment.inlineFilterApplied);
        }
        retinaSearchEventPojo.setPageUrlQueryParams(params);
        Tracker2 tracker = TrackerProvider.INSTANCE.getTracker();
        // With no tracker, the event is skipped; a tracker that is present is cast to
        // CommonAnalyticsTracker.
        if (tracker != null) {
            ((CommonAnalyticsTracker) tracker).trackSearchComplete(retinaSearchEventPojo);
        }

        // The wrapped callback gets onSuccess only for non-empty data and this onError otherwise,
        // so outside the redirect case it sees exactly one of the two per response.
        if (isEmptyData) {
            onError(new ApiError().setMessage("No Products found!").setType(ErrorType.EmptyState));
        }

    }

    @Override
    public final void onError(ApiError data) {
        // The base handler runs first, then the wrapped callback; the trace is stopped and the
        // tracking data is rebuilt from the page name and empty text, with buildFilterKey as its
        // session id.
        super.onError(data);
        callback.onError(data);
        ProductListFragment fragment = this.fragment;
        BaseNdsFragment.stopTrace(fragment.listingTrace);

        fragment.trackingData = new PLPMXTrackingData(
                fragment.getAnalyticsPageName(), fragment.getEmptyText());
        fragment.trackingData.setSessionId(fragment.buildFilterKey());
    }
}
