/*
 * Shows a home screen built from server-sent widgets in a 12-column grid, under a collapsing
 * header that holds the search field and a rotating offer strip. onCreateContent sets up the
 * header and the list, then calls loadHomeConfig. That method fetches the page from either the ad
 * platform inventory or the home page API and passes the result to a FragmentResponseCallback.
 * Taps on widgets return through onWidgetClick and onItemAction, which log a banner click and open
 * the target screen through ScreenRouter. The cached HomeConfig and OfferStrip remote configs
 * decide the layout. The menuVisible flag decides when page tracking fires and when the toolbar is
 * shown. When the instance is an AdPlatformLandingPageFragment, the header and offer strip are
 * left out.
 */
package com.fsn.nds.app.modules.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.fsn.nds.R;
import com.fsn.nds.AppUtils;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.provider.retrofit.ApiObserver;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitClient;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.CleverTap.CleverTapManager;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.analytics.tracker.models.BannerImpression;
import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider;
import com.fsn.nds.app.analytics.tracker.provider.common.Tracker2;
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker;
import com.fsn.nds.app.analytics.tracker.retina.RetinaEvent;
import com.fsn.nds.app.analytics.tracker.retina.RetinaPageInfo;
import com.fsn.nds.app.analytics.tracker.retina.RetinaUtilsKt;
import com.fsn.nds.app.modules.address.fragments.FragmentResponseCallback;
import com.fsn.nds.app.modules.adsplatform.AdPlatformLandingPageFragment;
import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback;
import com.fsn.nds.app.modules.home.adapters.RouteFragmentAdapter;
import com.fsn.nds.app.modules.home.decorators.GridDividerDecoration;
import com.fsn.nds.app.modules.home.dynamichomepage.core.adapter.V2MultiComponentRecyclerViewAdapter;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.HomeWidgetListener;
import com.fsn.nds.app.modules.pdp.view.adapter.ContentCallback;
import com.fsn.nds.app.modules.search.view.MultiFunctionHandler;
import com.fsn.nds.app.modules.search.view.Typewriter;
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig;
import com.fsn.nds.app.objects.RemoteConfig.OfferStrip;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.RoundedRectanglePageIndicatorAdapter;
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.utils.scroll.ScrollFilter;
import com.fsn.nds.app.widgets.NativeDisplay;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DynamicHomeFragment extends BaseNdsFragment implements HomeWidgetListener<HomeItem, HomeComponent>, DisplayUnitListener, ScrollFilter {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.toolbar_home)
    Toolbar toolbar;
    @BindView(R.id.r_home_list)
    RecyclerView rHomeList;
    @BindView(R.id.txt_search_action_in_header)
    TextView searchActionInHeader;
    @BindView(R.id.txt_search_action_in_content)
    TextView searchActionInContent;
    @BindView(R.id.offerStripPager)
    ViewPager2 offerStripPager;
    @BindView(R.id.pageIndicator)
    RecyclerView pageIndicator;
    @BindView(R.id.layout_offer)
    View offerStripView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.native_display)
    NativeDisplay nativeDisplay;
    @BindView(R.id.layout_parent_home)
    View layoutParent;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Created in onCreateContent with an empty list and this fragment as its listener, so widget
     * and item taps come back to onWidgetClick and onItemAction.
     */
    public V2MultiComponentRecyclerViewAdapter homeAdapter;

    /**
     * Set only when the offer strip is enabled and has at least one offer; otherwise it stays
     * null.
     */
    public RouteFragmentAdapter routeAdapter;

    /**
     * Holds the last value passed to setMenuVisibility. onResume uses it to decide whether to fire
     * onPageReady, and refreshToolbar uses it to decide whether to show the toolbar.
     */
    public boolean menuVisible;

    /**
     * Timer that advances the offer strip. At most one runs at a time because onViewCreated
     * disposes the old one before creating another, and onDestroyView disposes it when the view
     * goes away.
     */
    public Disposable autoScrollDisposable;

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.content_home;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The fragment is registered on the default EventBus only between onStart and onStop, so
        // it receives posted events only while started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop mirrors the registration order in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onCreateContent(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The relay carries the app bar's vertical offsets into an Rx chain, so the collapse state
        // is computed and pushed to the header only when it changes.
        final com.jakewharton.rxrelay2.PublishRelay<Integer> scrollRelay = com.jakewharton.rxrelay2.PublishRelay.create();

        // At this point menuVisible may still be false, and refreshToolbar then hides the toolbar
        // until setMenuVisibility(true) calls it again.
        refreshToolbar();
        if (isStandardHome()) {
            // With no HomeConfig, or with its search bar turned off, both search fields are
            // hidden. The app bar is then sized to the action bar height plus the offer strip
            // height, with no room for the search field.
            if (getHomeConfig() == null || !getHomeConfig().isSearchBarEnabled()) {
                searchActionInContent.setVisibility(View.GONE);
                searchActionInHeader.setVisibility(View.GONE);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                params.height = AppUtils.getActionBarHeight(getActivity()) + getResources().getDimensionPixelSize(R.dimen.offer_view_height);
            }

            Typewriter typewriter = null;
            if (getHomeConfig() != null) {
                // A non-empty static placeholder becomes the hint text on both search fields, and
                // it stays there when animation is off.
                if (!TextUtils.isEmpty(getHomeConfig().getStaticPlaceholder())) {
                    searchActionInHeader.setText(getHomeConfig().getStaticPlaceholder());
                    searchActionInContent.setText(getHomeConfig().getStaticPlaceholder());
                }
                // With animation on, a Typewriter tied to this lifecycle types keyword
                // placeholders into the in-content search field.
                if (getHomeConfig().isAnimationEnabled()) {
                    typewriter = new Typewriter(getLifecycle(), searchActionInContent);
                    String prefix = getHomeConfig().getPrefix();
                    List<String> keywords = getHomeConfig().getKeyWords();
                    // A null keyword list leaves the Typewriter in place with nothing fed to it.
                    // It is still paused and resumed as the header collapses.
                    if (keywords != null) {
                        // keywords are filtered, mapped and collected into one list before being typed out
                        Flowable filteredKeywords = Flowable.fromIterable(keywords).filter(keyword -> !TextUtils.isEmpty(keyword));
                        // each keyword becomes its typing frames, e.g. "lip" -> [l, li, lip]
                        Flowable mappedKeywords = filteredKeywords.map(keyword -> {
                            String text = (String) keyword;
                            ArrayList<String> frames = new ArrayList<>();
                            for (int i = 1; i <= text.length(); i++) {
                                frames.add(text.substring(0, i));
                            }
                            return frames;
                        });
                        // Starting from an empty list, the per-keyword frame lists are folded into
                        // a single emission, so the Typewriter receives every keyword's frames at
                        // once.
                        Single collectedKeywords = mappedKeywords.reduce(new ArrayList<>(), new ContentCallback(29));
                        // The prefix is paired with the collected frames, and the frame building
                        // runs on the computation scheduler instead of the main thread.
                        Single placeholders = collectedKeywords.map(frames -> new androidx.core.util.Pair<>(prefix, frames)).subscribeOn(Schedulers.computation());
                        Disposable placeholderDisposable = placeholders.subscribe(typewriter.placeholderConsumer, new MultiFunctionHandler(0));
                        // The subscription is kept in the Typewriter's own disposables, so it ends
                        // with the Typewriter and not with the fragment.
                        typewriter.disposables.add(placeholderDisposable);
                    }
                }
            }
            // A final copy is needed so the lambda below can capture the Typewriter; it is null
            // when animation is off or HomeConfig is missing.
            final Typewriter finalTypewriter = typewriter;
            // Offsets are turned into a collapsed flag, and distinctUntilChanged lets only
            // true/false transitions through. Without it, the header and logo would be toggled on
            // every scroll pixel.
            disposables.add(scrollRelay.map(verticalOffset -> isScrolledPastThreshold(this, verticalOffset))
                    .distinctUntilChanged()
                    .subscribe(isCollapsed -> updateSearchHeader(this, finalTypewriter, isCollapsed),
                            new DispatchingCallback(28)));
            // AppBarLayout reports 0 when fully expanded and more negative offsets as it
            // collapses; each one is forwarded into the relay.
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, verticalOffset) -> scrollRelay.accept(verticalOffset));
        } else {
            // Landing pages that are not the standard home hide the whole app bar, so there is no
            // search field and no offer strip.
            appBarLayout.setVisibility(View.GONE);
        }
        homeAdapter = createAdapter();
        // The grid has 12 spans, and HomeSpanSizeLookup decides how many of them each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 12, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        rHomeList.setLayoutManager(gridLayoutManager);
        rHomeList.addItemDecoration(new GridDividerDecoration(getContext()));
        rHomeList.setAdapter(homeAdapter);
        // RecyclerView keeps 5 spare views per view type by default; view types 18 and 19 get 10
        // each, so scrolling reuses more of those rows before inflating new ones.
        rHomeList.getRecycledViewPool().setMaxRecycledViews(18, 10);
        rHomeList.getRecycledViewPool().setMaxRecycledViews(19, 10);

        // The page data is requested only after the adapter is attached, so the callback has a
        // list to fill.
        loadHomeConfig();
        // Registers this fragment for CleverTap display units, which arrive later in
        // onDisplayUnitsLoaded.
        CleverTapManager.setDisplayUnitListener(this);
    }

    public V2MultiComponentRecyclerViewAdapter createAdapter() {
        return new V2MultiComponentRecyclerViewAdapter(this.getActivity(), new ArrayList<>(), this);
    }

    /**
     * When collapsed, the Typewriter is paused, the header search field is shown and the logo is
     * hidden. When expanded, the reverse happens and typing resumes. A null Typewriter just skips
     * the pause and resume.
     */
    public static void updateSearchHeader(DynamicHomeFragment fragment, Typewriter typewriter, Boolean isCollapsed) {
        if (isCollapsed) {
            if (typewriter != null) {
                typewriter.onPause();
            }
            fragment.searchActionInHeader.setVisibility(View.VISIBLE);
            fragment.imgLogo.setVisibility(View.GONE);
        } else {
            if (typewriter != null) {
                typewriter.onResume();
            }
            fragment.searchActionInHeader.setVisibility(View.GONE);
            fragment.imgLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * scrollRange and the compared height are the same collapsing toolbar height h, so the test is
     * offset + h < h / 1.5. With h = 300 the limit is 200: offset -99 gives 201 (expanded), and
     * offset -101 gives 199 (collapsed).
     */
    public static Boolean isScrolledPastThreshold(DynamicHomeFragment fragment, Integer verticalOffset) {
        int scrollRange = fragment.collapsingToolbar.getHeight();
        boolean isCollapsed = verticalOffset.intValue() + scrollRange < fragment.collapsingToolbar.getHeight() / 1.5;
        return isCollapsed;
    }

    /**
     * Runs each time the page becomes visible, from setMenuVisibility or onResume, and sends the
     * home screen event to CleverTap.
     */
    public void onPageReady() {
        Context context = getContext();
        getPreviousPage();
        CleverTapEvents.trackHomeScreen(context);
        // The "notification_id" argument is removed after the first run, so later calls to
        // onPageReady no longer find it in the arguments.
        if (getArguments() != null && getArguments().containsKey("notification_id"))
            getArguments().remove("notification_id");
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onMenuItemClicked(MenuItem menuItem) {

    }

    public final void onContentReady() {
        // Switches the base view from its loading or error state to the content.
        baseView.showContent();
    }

    @Override
    public final void onRetryAction() {
        // Retry repeats the whole page request, choosing the source again from the current cached
        // config.
        loadHomeConfig();
    }

    /**
     * The up arrow is shown only for the ad platform landing page, which is exactly the case where
     * isStandardHome is false.
     */
    @Override
    public boolean isHomeAsUpEnabled() {
        return this instanceof AdPlatformLandingPageFragment;
    }

    /**
     * Loads the home page data, either from the ad platform or from the dynamic page API.
     */
    public void loadHomeConfig() {
        Context context = getContext();
        // The HomeConfig lookup here is the same cached "homeConfig" read that getHomeConfig does.
        RetrofitApiProvider apiProvider = new RetrofitApiProvider(context);
        FragmentResponseCallback callback = new FragmentResponseCallback(this, this, 2);
        HomeConfig config = (HomeConfig) RemoteConfigManager.getCachedConfig(HomeConfig.class, "homeConfig");
        Disposable disposable;
        // When the config points directly at the ad platform, the inventory URL is queried with
        // every page section and the configured page type, for example
        // "?page_section=*&page_type=beauty".
        if (config != null && config.isDirectToAdPlatform()) {
            disposable = apiProvider.getAdsPlatformData(callback,
                    ApiConfig.getInventoryUrl() + "?page_section=*&page_type=" + config.getPageType());
        } else {
            // Without a config, the home page API is asked for "nf-app-homepage"; with one, it
            // gets the configured page type.
            String pageType = config != null ? config.getPageType() : "nf-app-homepage";
            // The request runs on the IO scheduler and is observed on the main thread, so the
            // callback can touch views. ApiObserver receives the tag "dynamicHome".
            disposable = RetrofitClient.getService(context).getHomePage(pageType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiObserver<>(context, "dynamicHome", callback));
        }
        // Both request paths go into the fragment's shared disposables, so whichever one was
        // started is cleaned up along with the others.
        disposables.add(disposable);
    }

    public final HomeConfig getHomeConfig() {
        return (HomeConfig) RemoteConfigManager.getCachedConfig(HomeConfig.class, "homeConfig");
    }

    public EventTracker.PageType getPageType() {
        return EventTracker.PageType.Homepage;
    }

    @Override
    public Object getCurrentPage() {
        return getPageType();
    }

    /**
     * Any instance that is not an AdPlatformLandingPageFragment counts as the standard home, which
     * has the search header, the Typewriter and the offer strip.
     */
    public boolean isStandardHome() {
        return !(this instanceof AdPlatformLandingPageFragment);
    }

    @Override
    public final boolean forwardsActivityResult() {
        return true;
    }

    @Override
    public final void onDisplayUnitsLoaded(ArrayList units) {
        // Units can arrive after the view is unbound or while the activity is finishing; in those
        // cases they are dropped instead of shown.
        if (nativeDisplay != null && getActivity() != null && !getActivity().isFinishing()) {
            nativeDisplay.showDisplayUnit((AppCompatActivity) getActivity(), units, getPageType());
        }
    }

    @Override
    public final void onWidgetClick(HomeComponent component, int sectionIndex) {
        // A null component, or one with no action type, does nothing. Only Product, Category,
        // Brand and LandingPage open a screen.
        if (component == null) {
            return;
        }
        HomeItem.ActionType actionType = component.getActionType();
        if (actionType == null) {
            return;
        }
        switch (actionType) {
            case Product:
                // Header-level taps are tagged with the section index, for example section 3 gives
                // "w3-topRightAction", and the component's CTA text is used as the target.
                startActivity(ScreenRouter.createProductDescriptionWithoutMetaIntent(getActivity(), component.getCtaText(), "w" + sectionIndex + "-topRightAction", getPageType()));
                break;
            case Category:
            case Brand:
                getContext();
                component.getTitle();
                EventTracker.PageType.Homepage.getPageName();
                getPageType();
                getPreviousPage();
                startActivity(ScreenRouter.createProductListingIntent(this.getActivity(), component.getCtaText(), "w" + sectionIndex + "-topRightAction", "Widget", this.getPageType()));
                break;
            case LandingPage:
                // LandingPage treats the CTA text as a URL for ScreenRouter to route.
                FragmentActivity activity = getActivity();
                String actionData = component.getCtaText();
                startActivity(ScreenRouter.createUrlRouteIntent(activity, getPageType(), actionData));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onItemAction(WidgetItem item, int actionIndex, WidgetSource parentData, int parentIndex) {
        // Both arguments are cast to this screen's concrete model types. A null item, or an item
        // with no action type, stops here before any tracking.
        final HomeItem homeItem = (HomeItem) item;
        final HomeComponent component = (HomeComponent) parentData;

        if (homeItem == null) {
            return;
        }
        HomeItem.ActionType actionType = homeItem.getActionType();
        if (actionType == null) {
            return;
        }

        // The section name falls back to "default" in the first page-data field, but the second
        // field falls back to an empty string.
        String sectionName = component.getSectionName();

        Double curTimeStamp = RetinaUtilsKt.getTimeInDecimalFormat();
        BannerImpression bannerImpression = new BannerImpression();
        bannerImpression.setEventName(RetinaEvent.BannerClick.getEventName());

        RetinaPageInfo retinaPageInfo = new RetinaPageInfo();

        retinaPageInfo.setPageType("landing");
        retinaPageInfo.setPageName("home");

        bannerImpression.setPageInfo(retinaPageInfo);
        bannerImpression.setBannerNamespace0(component.getBadgeText());
        bannerImpression.setBannerNamespace1(component.getHeaderText());
        bannerImpression.setBannerNamespace2(homeItem.getTileId() != null ? homeItem.getTileId() : "");
        bannerImpression.setBannerPosition1(parentIndex);
        bannerImpression.setBannerPosition2(actionIndex);
        bannerImpression.setBannerTransactionId(homeItem.getTransactionId() != null ? homeItem.getTransactionId() : "");
        // The click time comes from RetinaUtilsKt in decimal form, not as a raw long.
        bannerImpression.setTimeStampInMilli(curTimeStamp);
        bannerImpression.setBannerPageData1(sectionName == null ? "default" : sectionName);
        bannerImpression.setBannerPageData2(component.getSectionName() != null ? component.getSectionName() : "");
        // The item's comma-separated brand ids are turned into a list. An empty result is reported
        // as "-1", while a null list is passed through as it is.
        ArrayList<String> brandIds = RetinaUtilsKt.getListFromCommaSeparatedString(homeItem.getBrandIds());
        // an empty brand list is reported as "-1"
        if (brandIds != null && brandIds.size() == 0) {
            brandIds.add("-1");
        }
        bannerImpression.setDnBrandId(brandIds);

        if (homeItem.getTrackingMetaData() != null)
            bannerImpression.setTrackingMetaData(homeItem.getTrackingMetaData());

        // Widget types in the V2 list below are reported as version "v2". Any other non-null type
        // is reported as "v1", and a null type leaves the version as an empty string.
        String widgetType = component.getWidgetType();
        String widgetVersion = "";
        if (widgetType != null)
            switch (widgetType) {
                case "COLUMN_GRID_V2":
                case "PRODUCT_WIDGET_V2":
                case "SLIDING_WIDGET_V2":
                case "CAROUSEL_V2":
                case "Tabbed_Grid_V2":
                case "LIST_VIEW_WIDGET":
                    widgetVersion = "v2";
                    break;
                default:
                    widgetVersion = "v1";
            }
        bannerImpression.setDnWidgetType(widgetType);
        bannerImpression.setDnWidgetVersion(widgetVersion);
        bannerImpression.setDnAdType(homeItem.getAdType());
        // The banner click is logged only when a tracker is available, and it is logged before
        // navigation for every action type, including cases that end up opening nothing.
        Tracker2 tracker = TrackerProvider.getTracker();
        if (tracker != null) {
            ((CommonAnalyticsTracker) tracker).trackBannerImpression(bannerImpression);
        }

        switch (actionType) {
            case Product:
                // Item taps use the source tag "w<parent>-i<action>", for example parent 2 and
                // item 5 give "w2-i5", together with a page state made for this banner.
                PageTrackingData.PageState pageState = buildBannerPageState(getCurrentPageMeta(), component, homeItem, actionIndex);
                startActivity(ScreenRouter.createProductDescriptionDefaultIntent(getActivity(), pageState, homeItem.getActionData(),
                        component.getTitle(), "w" + parentIndex + "-i" + actionIndex));
                break;
            case Category:
            case Brand:
                pageState = buildBannerPageState(getCurrentPageMeta(), component, homeItem, actionIndex);
                // Without filter data, the plain listing opens with the action data. With filter
                // data, a custom listing also receives the filter string. Both get the same
                // category banner source.
                if (TextUtils.isEmpty(homeItem.getFilterData())) {
                    startActivity(ScreenRouter.createProductListingWithMetaIntent(getActivity(), homeItem.getActionData(), "w" + parentIndex + "-i" + actionIndex,
                            buildCategoryBannerSource(homeItem.getActionData(), homeItem.getLink()), pageState));
                } else {
                    startActivity(ScreenRouter.createCustomProductListingIntent(getActivity(), homeItem.getActionData(), "w" + parentIndex + "-i" + actionIndex,
                            null,
                            homeItem.getFilterData(),
                            buildCategoryBannerSource(homeItem.getActionData(), homeItem.getLink()),
                            pageState));
                }
                break;
            case LandingPage:
                // LandingPage, NativeOfferPage and NativeLandingPage also record a CleverTap card
                // click before opening their screen.
                CleverTapEvents.trackHomeCardClick(getContext(), homeItem);
                FragmentActivity activity = getActivity();
                String actionData = homeItem.getActionData();
                startActivity(ScreenRouter.createUrlRouteIntent(activity, getPageType(), actionData));
                break;
            case NativeOfferPage:
                CleverTapEvents.trackHomeCardClick(getContext(), homeItem);
                activity = getActivity();
                String offerTitle = homeItem.getTitle();
                actionData = homeItem.getActionData();
                startActivity(ScreenRouter.createOfferHomeIntent(activity, getPageType(), offerTitle, actionData));
                break;
            case NativeLandingPage:
                // Empty action data opens nothing and skips the CleverTap event, although the
                // banner click above has already been logged.
                if (TextUtils.isEmpty(homeItem.getActionData())) {
                    break;
                }
                CleverTapEvents.trackHomeCardClick(getContext(), homeItem);
                String pageUrl = ApiConfig.getInventoryUrl() + "?page_type=" + homeItem.getActionData();
                // The inventory URL takes the action data as page_type, and any filter data is
                // appended as extra query text. For example "sale" with "sort=new" gives
                // "...?page_type=sale&sort=new".
                String url = !TextUtils.isEmpty(homeItem.getFilterData()) ? pageUrl + "&" + homeItem.getFilterData() : pageUrl;
                activity = getActivity();
                String widgetNamespace = component.getBadgeText();
                SearchAnalyticsData listType = null;
                EventTracker.PageType pageType = getPageType();
                String headerText = component.getHeaderText();
                int sectionNumber = parentIndex;
                String gaString = homeItem.getLink();
                // The item's action type is passed on as its server key, and the action data
                // doubles as the native offer label.
                String type = homeItem.getActionType().getServerKey();
                String transactionId = homeItem.getTransactionId();
                String nativeOfferLabel = homeItem.getActionData();
                String bnplFlag = "";
                startActivity(ScreenRouter.createNdnWrapperIntent(activity, url, widgetNamespace, listType, pageType, headerText, sectionNumber, gaString, type, transactionId, nativeOfferLabel, bnplFlag));
                break;
            default:
                break;
        }

    }

    /**
     * Produces "banner:category:<reference>", adding ":<gaString>" when gaString is not empty. For
     * example "lips" with "top" gives "banner:category:lips:top". A null reference gives null.
     */
    public final String buildCategoryBannerSource(String reference, String gaString) {
        if (reference != null) {
            return "banner:category:" + reference + (TextUtils.isEmpty(gaString) ? "" : ":" + gaString);
        }
        return null;
    }

    /**
     * The position argument is ignored. The list is smooth-scrolled to the top, and the method
     * returns true only if the list view is bound.
     */
    @Override
    public final boolean accept(int position) {
        if (rHomeList != null) {
            rHomeList.smoothScrollToPosition(0);
            return true;
        }
        return false;
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // The flag is stored before refreshToolbar runs, because refreshToolbar reads it to choose
        // between showing and hiding the toolbar.
        menuVisible = visible;
        // Page tracking fires only when the fragment is visible, added and not hidden, so a
        // fragment that is not yet attached records nothing.
        if (visible && isAdded() && !isHidden())
            onPageReady();
        if (visible) {
            refreshToolbar();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back to the foreground re-fires onPageReady only if the page was last made
        // visible.
        if (menuVisible) {
            onPageReady();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isStandardHome()) {
            OfferStrip offerStrip = (OfferStrip) RemoteConfigManager.getCachedConfig(OfferStrip.class, "offerStrip");
            // The strip is built only when the cached OfferStrip config exists, is enabled and has
            // at least one offer; in every other case the else branch hides it.
            if (getActivity() != null && offerStrip != null && offerStrip.isEnable() && offerStrip.getOffers().size() > 0) {
                routeAdapter = new RouteFragmentAdapter(this.getActivity(), offerStrip.getOffers());
                offerStripPager.setAdapter(routeAdapter);

                // One indicator is created per offer, spaced 8 apart in a horizontal row.
                // HomePageChangeListener moves the highlighted indicator as the pager changes
                // page.
                RoundedRectanglePageIndicatorAdapter pageIndicatorAdapter = new RoundedRectanglePageIndicatorAdapter(offerStrip.getOffers().size());
                pageIndicator.setAdapter(pageIndicatorAdapter);
                pageIndicator.addItemDecoration(new HorizontalSpacingItemDecoration(getContext(), 8));
                pageIndicator.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                offerStripPager.registerOnPageChangeCallback(new HomePageChangeListener(pageIndicatorAdapter));
                // Auto-scroll runs only with two or more offers. It ticks every
                // getAutoScrollInterval() seconds, and OfferAutoScrollSubscriber handles each tick
                // on the main thread.
                if (offerStrip.getOffers().size() > 1) {
                    int scrollDuration = offerStrip.getAutoScrollInterval();
                    // A timer left over from an earlier view is disposed first, so that two timers
                    // never advance the pager at once.
                    if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
                        autoScrollDisposable.dispose();
                    }
                    autoScrollDisposable = Observable.interval(scrollDuration, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new OfferAutoScrollSubscriber(this));
                }
                offerStripView.setVisibility(View.VISIBLE);
            } else {
                offerStripView.setVisibility(View.GONE);
                // With no strip shown, the toolbar's bottom margin is set to 0 so no gap is left
                // where the strip would have been.
                FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.bottomMargin = 0;
                toolbar.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The offer timer is stopped here because it is not in the shared disposables and would
        // otherwise keep ticking after the view is gone.
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.txt_search_action_in_header, R.id.txt_search_action_in_content})
    public void openSearchPage() {
        // Both search fields open the same search screen and pass along the current page metadata.
        startActivity(ScreenRouter.createSearchIntent(getActivity(), null, false, getCurrentPageMeta()));
    }

    /**
     * Builds the page state for a clicked banner, so that each banner in the page gets its own
     * component key.
     *
     * @param pageState     Existing meta data
     * @param homeComponent home component
     * @param homeItem      item of the component clicked on
     * @param actionIndex   Item index of the homeItem
     * @return page state
     */
    public final PageTrackingData.PageState buildBannerPageState(PageTrackingData.PageState pageState, HomeComponent homeComponent, HomeItem homeItem, int actionIndex) {
        final String headerText = homeComponent.getHeaderText();
        final int sectionId = actionIndex + 1;
        final String subSection = homeItem.getLink();
        final String siteSection = homeItem.getActionData();

        if (pageState == null) {
            pageState = new PageTrackingData.PageState(getPageType());
        }

        String siteNavigation;
        // home page and offer page use fixed codes, other pages use the widget namespace
        if (EventTracker.PageType.Homepage.equals(getPageType())) {
            siteNavigation = "App:Hp";
        } else if (EventTracker.PageType.OfferPage.equals(getPageType())) {
            siteNavigation = "App:Sale";
        } else {
            siteNavigation = "App:" + homeComponent.getBadgeText();
        }

        String gaString = TextUtils.isEmpty(subSection) ? "" : ":" + subSection;
        String transactionId = homeItem.getTransactionId();

        pageState.getMeta().put("meta-transaction-id", transactionId);
        pageState.getMeta().put("meta-site-navigation", "App:Banner");

        pageState.setMetaSiteSubNavigation(siteNavigation.concat(":").concat("").concat(headerText).concat(":") + sectionId + gaString);

        String sectionName = siteNavigation + (TextUtils.isEmpty(siteSection) ? "" : ":" + siteSection) + gaString;
        pageState.setMetaExtraParam(sectionName);
        return pageState;
    }

    /**
     * The toolbar is shown only when this is the standard home, the toolbar view is bound and
     * menuVisible is true; otherwise it is hidden. A fragment with no activity returns early,
     * since requireToolbarHandler is not reached then.
     */
    public final void refreshToolbar() {
        if (getActivity() == null) {
            return;
        }
        if (isStandardHome() && toolbar != null && menuVisible) {
            requireToolbarHandler().showToolbar();
            requireToolbarHandler().setupToolbar(toolbar);
        } else {
            if (toolbar != null)
                toolbar.setVisibility(View.GONE);
            requireToolbarHandler().hideToolbar();
        }
    }
}
